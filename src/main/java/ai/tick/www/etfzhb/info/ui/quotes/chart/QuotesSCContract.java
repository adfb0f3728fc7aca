/*
 * Declares what the quote-detail screen and its presenter expect of each other: each Presenter
 * request is answered by one View callback that carries the response, or null when the request
 * fails. The View extends the base view so the presenter can tie requests to its lifecycle.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface QuotesSCContract {
    interface View extends BaseContract.BaseView {

        void loadIndexInfoData(IndexInfoBean data);

        void loadEtfInfo(EtfinfoBean data);

        void loadGroupList(GroupList data);

        void loadUpdateOpResult(ResultBean data);

        /**
         * Receives the result of updateSelectedByCode, while loadUpdateOpResult receives the
         * result of updateExtOp.
         */
        void updateSelectedData(ResultBean data);

        void loadActionResult(ResultBean data);

        void loadRoscore(RotationScore data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String mark, String period, String endTime, int size);

        void getIndexInfo(String code);

        void getEtfInfoData(String indexCode);

        void grouplist();

        void updateExtOp(int isOpt, String mark, String group);

        void updateSelectedByCode(String code, int isSelecte, String ids);

        /**
         * 记录操作
         */
        void userAction(String code, int action);

        /**
         * 轮动评分
         */
        void getRoscore(String code);
    }
}
