/*
 * Fetches the FAQ list for the fragment through SysApi.faqIndex on the schedulers from
 * RxSchedulers. The result is passed to the view's loadFaqData, or null is passed on failure.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.FaqList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import javax.inject.Inject;

public class SubStMainPresenter extends BasePresenter<SubStMainContract.View> implements SubStMainContract.Presenter {
    SysApi sysApi;

    @Inject
    public SubStMainPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }
    @Override
    public void getData() {
        // Without an attached view there is nowhere to deliver results, so no request is made.
        if (mView == null) return;
        sysApi.faqIndex()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<FaqList>() {
                    @Override
                    public void onSuccess(FaqList faqs) {
                        mView.loadFaqData(faqs);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as null, which loadFaqData treats as nothing new to
                        // show.
                        mView.loadFaqData(null);
                    }
                });
    }
}
