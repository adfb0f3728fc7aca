/*
 * Throttles clicks with one static timestamp shared by both overloads.
 */
package ai.tick.www.etfzhb.utils;

public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick(int MIN_CLICK_DELAY_TIME) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Returns true when the gap is at least the threshold. The timestamp updates even on
        // rejected calls, so after an accepted click at t with 1000 ms, calls at t+800 and t+1500
        // both return false, because the second gap is only 700 ms.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true; //第一次执行，防连击处理
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     * 判断是否快速点击
     * 两次点击时间距离如果小于MIN_CLICK_DELAY_TIME时，视为无效点击
     * return 点击有效（不是快速点击）时返回true
     */

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true; //第一次执行，防连击处理
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
