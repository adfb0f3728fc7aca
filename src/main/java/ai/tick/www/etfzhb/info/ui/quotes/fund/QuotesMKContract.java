/*
 * Declares the two sides of the fund quote screen: a Presenter that takes data requests by code
 * and a View that receives each result through its own load or update callback. Requests cover
 * intraday data, K-line data and its settings, ETF and index info, group lists, watchlist and
 * group operations, user actions and rotation scores. Results arrive as beans, or as raw
 * JSONObject values for the intraday data.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.IndexInfoBean;
import ai.tick.www.etfzhb.info.bean.KLBean;
import ai.tick.www.etfzhb.info.bean.KLParamBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.RotationScore;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import org.json.JSONObject;

public interface QuotesMKContract {
  /**
   * The presenter is typed to this contract's View, so the callbacks it can reach are the ones
   * declared below.
   */
  interface Presenter extends BaseContract.BasePresenter<View> {
    void getMiniData(String code);

    void getData(String code, String interval, String day, int count);

    void getEtfInfoData(String code);

    void getIndexInfo(String code);

    void grouplist();

    void updateExtOp(int type, String code, String groupName);

    void loadKlSettings();

    void updateSelectedByCode(String code, int type, String groupName);

    void userAction(String code, int action);

    void getRoscore(String code);

    void getKlineData(String code, String interval, String subType, int count);

    void cancelMIKLTask();
  }

  interface View extends BaseContract.BaseView {
    void loadIndexInfoData(IndexInfoBean bean);

    void updateSelectedData(ResultBean bean);

    void loadActionResult(ResultBean bean);

    void loadEtfInfo(EtfinfoBean infoBean);

    void loadIntervalMiniData(JSONObject object);

    void loadMiniData(JSONObject object);

    void loadKLineData(KLBean bean, String subType);

    void loadKLineParams(KLParamBean bean);

    void loadGroupList(GroupList groupList);

    void loadUpdateOpResult(ResultBean bean);

    void loadRoscore(RotationScore result);
  }
}
