/*
 * Pairs a view and a presenter for loading strategy models. The presenter's getModel fetches them
 * and replies through the view's loadModelList, carrying back the adapter, config and position the
 * request came with.
 */
package ai.tick.www.etfzhb.info.ui.master;

import ai.tick.www.etfzhb.info.bean.MasterFilterConfig;
import ai.tick.www.etfzhb.info.bean.StrategyModel;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface MasterFilterContract {

  interface View extends BaseContract.BaseView {
    void loadModelList(List<StrategyModel> list,BaseQuickAdapter baseQuickAdapter, MasterFilterConfig config,int position);

  }

  interface Presenter extends BaseContract.BasePresenter<View> {

    void getModel(BaseQuickAdapter baseQuickAdapter, MasterFilterConfig config,int position);

  }
}
