package ai.tick.www.etfzhb.info.ui.inter;

/**
 * Callbacks for editing channel lists. Each move gives a start and an end position.
 */
public interface OnChannelListener {

    /**
     * 完成按钮点击事件
     * @param userActionSet  保存用户行为
     */
    void onFinish(String userActionSet);

    /**
     * 移动频道项
     * @param starPos
     * @param endPos
     */
    void onItemMove(int starPos, int endPos);
    /**
     * 点击移入我的频道
     * @param starPos
     * @param endPos
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 点击移入其他频道
     * @param starPos
     * @param endPos
     */
    void onMoveToOtherChannel(int starPos, int endPos);
}
