/*
 * Pairs the channel presenter's page requests for a column with the two view callbacks that
 * receive the result: one for the first page and one for pages appended later.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ChannelContract {
    interface Presenter extends BaseContract.BasePresenter<ChannelContract.View> {
        void getChannelNews(String column_id,String type,int page_num);
        void getData(String column_id,String type,int page_num);

    }

    interface View extends BaseContract.BaseView {
        void loadChannelNews(ChannelInfoBean topic);
        void loadMoreChannelNews(ChannelInfoBean topic);

    }
}
