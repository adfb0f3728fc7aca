/*
 * Pairs the VIP zone screen's view callbacks with its presenter requests. Each presenter method
 * starts a network request, and the matching view method receives the result, or null when the
 * request fails.
 */
package ai.tick.www.etfzhb.info.ui.vip;

import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.OpenVipBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;

public interface VipZoneContract {

    interface View extends BaseContract.BaseView {
        void loadStrategyData(StrategyList strategyList);

        void loadResultBean(OpenVipBean.Item item);

        void loadUserinfo(JSONObject result);

        void loadFollowResult(ResultBean resultBean);

        /**
         * Gets back the item, adapter, action code and position that were passed to userAction, so
         * the view can update that row without keeping its own record of the request.
         */
        void loadActionResult(ResultBean resultBean, Object item, BaseQuickAdapter adapter, int action, int pos);

        void loadCourserInfo(CourseInfoBean courseInfoBean);

        void loadVipCourse(CourseBean courseBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int type);

        void userinfo();

        /**
         * In the presenter, cmd 2 deletes and any other value follows, with cmd passed on.
         */
        void op(String id, String token, int cmd);

        void userAction(String token, int cmd, Object item, BaseQuickAdapter adapter, int pos);
    }

}
