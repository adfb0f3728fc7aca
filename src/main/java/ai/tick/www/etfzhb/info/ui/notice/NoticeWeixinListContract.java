/*
 * Defines the two sides of the WeChat push screen. The presenter sends strategy and portfolio push
 * updates and loads the list, and the view receives the list and the update results.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.WeixinList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface NoticeWeixinListContract {
    interface View extends BaseContract.BaseView {

        void loadFollowResult(ResultBean st);
        void loadWeixinList(WeixinList st);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * followst updates a strategy push and follow updates a portfolio push; both take id,
         * type, action, a time value and a message.
         */
        void followst(String id,int type,int action,String hhmmss,String word);
        void follow(String id,int type,int action,String hhmmss,String word);
        void weixinlist();
    }
}
