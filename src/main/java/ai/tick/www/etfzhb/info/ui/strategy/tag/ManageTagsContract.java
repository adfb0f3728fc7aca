/*
 * Declares the tag-management pair: the presenter loads the tag list and runs tag operations, and
 * each outcome reaches the view through one of three callbacks.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ManageTagsContract {
    interface View extends BaseContract.BaseView {
        void loadTagsListResult(StTagList data);
        void createTagsResult(ResultBean result);
        void opTagsResult(ResultBean result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData();
        void tagOp(String tagId, int type);
    }
}
