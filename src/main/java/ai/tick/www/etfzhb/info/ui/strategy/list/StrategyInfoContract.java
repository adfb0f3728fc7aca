/*
 * Defines the contract between the strategy-info screen and its presenter. Presenter methods start
 * requests, most of them taking a strategy id as a String. View methods receive the resulting
 * beans. The Presenter extends the base presenter typed to this View.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.QzInfoBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StLevelInfoResult;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyPara;
import ai.tick.www.etfzhb.info.bean.StrategyRun;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface StrategyInfoContract {
    interface View extends BaseContract.BaseView{
        void loadImPermResult(ResultBean resultBean);
        void loadStrategyRun(StrategyRun strategyRun);
        void loadForceResult(ResultBean resultBean);
        void loadStrategyInfo(StrategyInfo strategyInfoBean);
        void loadModelPara(StrategyPara strategyPara);
        void loadFollowResult(ResultBean resultBean);
        /**
         * Receives the action code together with the result, so one callback can serve more than
         * one kind of action.
         */
        void loadActionResult(ResultBean resultBean,int action);
        void loadDelResult(ResultBean resultBean);
        void loadQzResult(QzInfoBean qzInfoBean);
        void loadTagList(StTagList stTagLis);
        void opTagsResult(TagResultBean resultBean);
        void opTagsUpdateResult(ResultBean resultBean);
        void loadLevelInfo(StLevelInfoResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void imPerm(String id,String reason);
        void forceupdate(String id,String reason);
        void getData(String id);
        /**
         * Takes only an id and has no reason argument, unlike imPerm and forceupdate.
         */
        void ansyncUpdate(String id);
        void strategyPara(String id);
        /**
         * Carries a list position along with the op string and id.
         */
        void op(String op, String id,int position);
        void userAction(String id,int action);
        /**
         * page is a boxed Integer, so callers can pass null.
         */
        void getQzByUid(String id,Integer page);
        void getTagList();
        void tagOp(String id,Integer page,int action);
        void tagStLisMv(String id,String tagId,String tagName);
        /**
         * Keyed by an int model, not by a strategy id.
         */
        void getLevelInfo(int model);
    }
}
