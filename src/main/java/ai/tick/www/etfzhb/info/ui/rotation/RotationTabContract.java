/*
 * Pairs the rotation tab's view and presenter. In RotationTabPresenter, every request on the
 * Presenter side ends in one call to the matching View load method, with null as the result when
 * the request fails. The op and action arguments come back unchanged, so the view knows which
 * operation a result answers.
 */
package ai.tick.www.etfzhb.info.ui.rotation;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationChartResult;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.info.bean.RotationNum;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface RotationTabContract {
    interface View extends BaseContract.BaseView{
        void loadRoChart(RotationChartResult result);
        void loadRoList(RotationList result);
        void loadRonum(RotationNum result);
        void loadFollowResult(ResultBean result,int op);
        void loadActionResult(ResultBean result,int action);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getRoChart();
        void getRoList(String code, int pt);
        void ronum(String pre);
        void op(String code,String name, int op);
        void userAction(String subject, int action);
    }
}
