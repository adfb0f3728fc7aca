/*
 * Pairs the presenter and view of the tag-editing page: each presenter request either loads the
 * tags or one tag's strategies or changes them, and its result comes back through the matching
 * view callback.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StTagStList;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

public interface ManageEditTagsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getData();
        void getStListData(int tagId);
        /**
         * The fragment passes 0 with no name to delete a tag, 1 with a new name and a null id to
         * create one, and 2 with a name and the current id to rename.
         */
        void tagOp(String name, Integer id, int tp);
        void mvTagStList(String stids, String distTag, String srcTagIds);
        /**
         * The fragment passes 0 to remove the listed strategies from the tag and 1 to add them.
         */
        void opTagStList(String stids, String tagId, int tp);
    }

    interface View extends BaseContract.BaseView {

        void loadTagsListResult(StTagList bean);
        void loadStListResult(StTagStList bean);
        void loadOpResult(ResultBean bean);
        void loadUpdateResult(ResultBean bean);
        void loadCreateResult(TagResultBean bean);
    }
}
