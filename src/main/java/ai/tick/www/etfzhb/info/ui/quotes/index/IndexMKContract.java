/*
 * Pairs a view that shows an index's quote data, charts, info and watchlist results with a
 * presenter that fetches them. Each presenter request reports back through one matching view
 * callback, and in IndexMKPresenter a failed request hands that callback null.
 */
package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface IndexMKContract {

    public interface View extends BaseContract.BaseView {
        void loadMiniData(JSONObject jsonObject);

        void loadMiniIntervalData(JSONObject jsonObject);

        /**
         * tag echoes the tag the K-line request was made with, so the view can tell which series
         * arrived.
         */
        void loadKLineData(KLBean klBean, String tag);

        void loadIndexInfoData(IndexInfoBean bean);

        void loadUpdateOpResult(ResultBean bean);

        void loadGroupList(GroupList list);

        void updateSelectedData(ResultBean resultBean);

        void loadActionResult(ResultBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * In IndexMKPresenter only a tag of "-1" starts the mini and interval loads, while the
         * group list is requested for every tag.
         */
        void getData(String symbol, String tag, int key);

        /**
         * 取消MIKl任务
         */
        void cancelMIKLTask();

        void getMiniData(String symbol);

        void getKlineData(String symbol, String tag, int key);

        void getIndexInfo(String symbol);

        void updateExtOp(int opFlag, String symbol, String groupid);

        void grouplist();

        void updateSelectedByCode(String code, int opFlag, String group);

        void userAction(String target, int action);
    }
}
