/*
 * Defines the contract between the index chart screen and its presenter. The Presenter interface
 * lists the requests the screen can issue: k-line and mini data, index info, watch-list groups and
 * updates, share counts, user actions and task cancellation. The View interface lists the
 * callbacks that carry the results back to the screen.
 */
package ai.tick.www.etfzhb.info.ui.quotes.indexchart;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

/**
 *
 * IndexSCContract
 *  */
public interface IndexSCContract {
    /**
     * Extends BaseContract.BasePresenter with this View type, so a presenter is typed to deliver
     * exactly the callbacks declared below.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取 k line data
         */
        void getData(String kind,String code,int count);


        /**
         *  通过code 获取指数信息（品种名）
         * @param code
         */
        void getIndexInfo(String code);

        /**
         * 获取股票自选组
         */
        void grouplist();


        /**
         * 删除添加自选
         */
        void updateSelectedByCode(String code,int catId, String type);


        void getMiniData(String code);

        void updateExtOp(int shareCount,String type,String code);

        /**
         * 用户行为记录
         * @param code
         * @param clickButton
         */
        void userAction(String code, int clickButton);

        void getKlineData(String code,String type,int param);

        void cancelMIKLTask();
    }

    interface View extends BaseContract.BaseView {

        void loadIndexInfoData(IndexInfoBean data);

        void loadMiniData(JSONObject jsonObject);

        void loadGroupList(GroupList aNull);

        void loadKLineData(KLBean kLineBeans,String type);

        void loadUpdateOpResult(ResultBean baseBean);

        void updateSelectedData(ResultBean baseBean);

        void loadActionResult(ResultBean bean);
    }
}
