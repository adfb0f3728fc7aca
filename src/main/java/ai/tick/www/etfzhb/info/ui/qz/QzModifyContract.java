/*
 * Declares the contract between a qz editing screen and its presenter. The presenter takes edit,
 * qf, lookup, listing and update requests, and each answer comes back through a matching View
 * callback. A failed request reaches that same callback as null, so each View method has to accept
 * null.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

public interface QzModifyContract {

    interface View extends BaseContract.BaseView {

        void loadQzInfo(QzInfoBean resultBean);

        void loadQfResult(ResultBean resultBean);
        void loadStrategyData(StrategyList data);

        void loadpfinfoResult(PortfolioListBean data);

        /**
         * Receives the outcome of both modifyStrategy and pfupdate, so the argument alone does not
         * tell which update finished.
         */
        void loadResult(ResultBean resultBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void qzModify(String qzName, String qzDesc, String qzTags, String qzRisk, String qzCycle, String qzCover, String qzRemark, String qzSource, String qzExtra, File file);

        void qf(String qzId);

        void getQzInfo(String qzId);

        void getMineWzSt(int order, int num);

        void getMineWzPf( int order, int num);

        void modifyStrategy(String strategyId, int level, int cycle, int explevel, int display);

        void pfupdate(String pfid, int type, String name, int isopen);
    }
}
