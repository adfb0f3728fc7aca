/*
 * Pairs the screen and the presenter for creating and editing strategies. The presenter takes
 * create, modify, fetch, reward-list, user-action and ansyncUpdate requests and reports back
 * through the View callbacks. Presenter is typed to this View through BaseContract.BasePresenter.
 */
package ai.tick.www.etfzhb.info.ui.strategy.opt;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RewardListBean;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UpdateStrategyContract {
	interface View extends BaseContract.BaseView {
		void showResult(String result);

		void loadResult(ResultBean resultBean);

		void loadStrategyResult(StrategyInfo strategy);

		void loadRewardResult(RewardListBean strategy);

		void loadCreateResult(StrategyResultBean resultBean);
		void loadActionResult(ResultBean resultBean, int isFollow);
	}

	interface Presenter extends BaseContract.BasePresenter<View> {
		/**
		 * The shorter overload omits cycle and freevalid, and the longer one takes them between
		 * unit and payCfg.
		 */
		void createStrategy(String name, String desc, String remark, int period, int unit, String payCfg, String code, int isPub, int iFol);

		void createStrategy(String name, String desc, String remark, int period, int unit, int cycle, int freevalid,String payCfg, String code, int isPub, int iFol);

		/**
		 * Edits take stid in place of code and iFol. As with create, one overload adds cycle and
		 * freevalid.
		 */
		void modifyStrategy(String stid, String name, String desc, String remark, int period, int unit, String payCfg, int isPub);

		void modifyStrategy(String stid, String name, String desc, String remark, int period, int unit, int cycle, int freevalid, String payCfg, int isPub);

		void getStrategy(String stid, String remark);

		void rewardlist();

		void userAction(String stid, int type);

		void ansyncUpdate(String stid);
	}
}
