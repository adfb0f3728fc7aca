/*
 * Bundles three QzListBean results (mine, joined and hot) so a single object can feed all three
 * sections of a screen. The constructor sets all three at once, and any argument may be null, in
 * which case the matching getter returns null unchanged.
 */
package ai.tick.www.etfzhb.info.bean;

/**
 * 圈子 列表
 */
public class QzListResults {
    private QzListBean mineList;
    private QzListBean joinedList;
    private QzListBean hotList;

    public QzListBean getMineList() {
        return mineList;
    }

    public void setMineList(QzListBean mineList) {
        this.mineList = mineList;
    }

    public QzListBean getJoinedList() {
        return joinedList;
    }

    public void setJoinedList(QzListBean joinedList) {
        this.joinedList = joinedList;
    }

    public QzListBean getHotList() {
        return hotList;
    }

    public void setHotList(QzListBean hotList) {
        this.hotList = hotList;
    }


    public QzListResults(QzListBean mineList, QzListBean joinedList, QzListBean hotList) {
        this.mineList = mineList;
        this.joinedList = joinedList;
        this.hotList = hotList;
    }
}
