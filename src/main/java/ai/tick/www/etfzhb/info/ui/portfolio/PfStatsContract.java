/*
 * Sets out the contract between the portfolio statistics screen and its presenter. View receives
 * results as beans, some with an int type or code next to them. Presenter is bound to a View
 * through BaseContract.BasePresenter and takes requests keyed by portfolio id, user id and int
 * flags.
 */
package ai.tick.www.etfzhb.info.ui.portfolio;

import ai.tick.www.etfzhb.info.bean.CountBean;
import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.MoneyLimit;
import ai.tick.www.etfzhb.info.bean.OrderBean;
import ai.tick.www.etfzhb.info.bean.PfInfoStatsBean;
import ai.tick.www.etfzhb.info.bean.PortfolioHistoryBean;
import ai.tick.www.etfzhb.info.bean.PortfolioStatsBean;
import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.util.List;

public interface PfStatsContract {
    /**
     * Callbacks that carry a type or code argument let one method handle several kinds of request
     * or outcome.
     */
    interface View extends BaseContract.BaseView {

        void loadStatsResult(PortfolioStatsBean portfolioStatsBean, int type);

        void loadCaccelResult(OrderBean orderBean, ErrorBean errorBean, int retCode);

        void loadStatsInfoResult(PfInfoStatsBean pfInfoStatsBean, int type);

        void loadDeleteResult(ResultBean result);

        void loadPostNums(List<CountBean> countBeans);

        void loadHistoryResult(PortfolioHistoryBean portfolioHistoryBean);

        void loadFollowResult(ResultBean resultBean);

        void loadRequestResult(String message, int type, int code);

        void loadAdminResult(ResultBean resultBean);

        void loadInfoDetailResult(PortfolioStatsBean statsBean, int code);

        /**
         * Overloads the one-argument loadFollowResult, so every View implementation must supply
         * both versions.
         */
        void loadFollowResult(ResultBean resultBean, int code);

        void loadActionResult(ResultBean resultBean);

        void loadQzResult(QzInfoBean qzInfoBean);

        void loadMoneyLimit(MoneyLimit moneyLimit);

        void loadImPermResult(ResultBean resultBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Portfolio ids are always passed as String; the int type, token and page arguments are
         * plain flags.
         */
        void pfstats(String pf_id, int page_index,int type);

        void getData(String uid, int type,int page);

        void pfStatsInfo(String pf_id, int type,int token);

        void postnums(String pf_id, String uid);

        void history(String pf_id, int token);

        void admin(String pf_id,int operation,int type);

        /**
         * cancel and delete take the user id as int, while postnums, getQzByUid, moneyLimit and
         * imPerm take it as String.
         */
        void cancel(String po_id, int uid);

        void follow(String pf_id,int follow_status,String version,int storage_id);

        void pfStatsDetail(String pf_id, int page_index,int token);

        void userAction(String pf_id, int action);

        /**
         * The token is a boxed Integer, so unlike the int tokens elsewhere a caller can pass null.
         */
        void getQzByUid(String uid,Integer token);

        void moneyLimit(String pf_id, String uid);

        void imPerm(String pf_id, String uid);

        void delete(String pf_id, int uid);
    }
}
