/*
 * Pairs the calls the indicator add and edit screen makes on its presenter with the callbacks the
 * presenter makes on the view: create, fetch, rename and change the formula of a user indicator,
 * plus updateOpt and getData. In UserIndAddPresenter each View callback gets the server's bean, or
 * null when the request failed.
 */
package ai.tick.www.etfzhb.info.ui.strategy.plugins;

import ai.tick.www.etfzhb.info.bean.IndUserBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.UserIndCreateBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface UserIndAddContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();

        void updateOpt(int pos,  String name,  String index);

        void createInd(String name, String formula);

        void indUserInfo(int id);

        void modifyIndFormula(int indUserId, String formula);

        void modifyIndName(int indUserId, String indName, String indFormula);
    }

    interface View extends BaseContract.BaseView {
        void loadResultBean(ResultBean bean);
        void loadCreateResultBean(UserIndCreateBean bean);

        void loadInfoResultBean(IndUserBean bean);

        void loadModifyResultBean(ResultBean bean);

        void loadModifyNameResultBean(ResultBean bean);
    }

}
