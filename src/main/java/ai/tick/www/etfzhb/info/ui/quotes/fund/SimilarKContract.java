/*
 * Declares the requests the similar-trend view makes of its presenter and the callbacks through
 * which results return to the view.
 */
package ai.tick.www.etfzhb.info.ui.quotes.fund;

import ai.tick.www.etfzhb.info.bean.EtfSimilarKBean;
import ai.tick.www.etfzhb.info.bean.EtfinfoBean;
import ai.tick.www.etfzhb.info.bean.SimilarNum;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface SimilarKContract {

    interface Presenter extends BaseContract.BasePresenter<SimilarKContract.View> {

        void getEtfInfoData(String code);

        /**
         * range receives the comparison-scope index; the activity passes its compare field here,
         * with the period and type indexes.
         */
        void getSimilarData(String code, int range,int period,int type);

        void simnum(String uuid);

    }

    interface View extends BaseContract.BaseView {

        void loadEtfInfo(EtfinfoBean date);


        void loadSimilarInfo(EtfSimilarKBean date);
        //相似次数
        void loadSimnum(SimilarNum date);


    }
}
