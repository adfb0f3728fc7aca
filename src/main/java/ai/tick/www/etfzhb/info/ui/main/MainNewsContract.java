/*
 * Pairs a news list View, which receives recommended and hot news as NewsBean, with a Presenter
 * that loads news by type or loads either of the two feeds.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface MainNewsContract {

    interface View extends BaseContract.BaseView {

        void loadMainRecNews(NewsBean recNews);
        void loadMainHotData(NewsBean hotNews);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(String type);
        void getMainRecoNews();
        void getMainHotNews();
    }
}
