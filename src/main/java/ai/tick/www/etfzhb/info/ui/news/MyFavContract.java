/*
 * Pairs the favourites screen with its presenter: the presenter fetches a page and answers through
 * loadMyFav for the first page or loadMoreMyFav for later ones.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public class MyFavContract {


    interface View extends BaseContract.BaseView {

        void loadMyFav(NewsBean newsBean);

        void loadMoreMyFav(NewsBean newsBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int page);
        void getMyFav(int page);

    }
}
