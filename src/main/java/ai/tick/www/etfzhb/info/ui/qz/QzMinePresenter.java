/*
 * Fetches the three qz lists and the create-permission check through SysApi and sends each answer
 * to the attached view. getData fires the three list requests together and reports only once all
 * of them have answered. qzApply is a single request. Both send the stored token and device id,
 * run on the RxSchedulers schedulers and are bound to the view's lifecycle.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.QzListBean;
import ai.tick.www.etfzhb.info.bean.QzListResults;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.Observable;

import javax.inject.Inject;

public class QzMinePresenter extends BasePresenter<QzMineContract.View> implements QzMineContract.Presenter {
    private static final String TAG = "NewsPresenter";


    SysApi sysApi;

    @Inject
    public QzMinePresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData() {
        // No request is made when no view is attached.
        if (mView == null) return;
        String uuid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        Observable<QzListBean> hotQzList;
        Observable<QzListBean> mineQz = sysApi.getQzMineList(token, uuid);
        Observable<QzListBean> joinQz = sysApi.getQzJoinList(token, uuid);
        hotQzList = sysApi.getQzHotList(token, uuid);
        // zip waits for one QzListBean from each source and combines them in owned, joined, hot
        // order. If any of the three requests fails, the combined stream fails and loadResult gets
        // null instead of the lists that did arrive.
        Observable.zip(mineQz, joinQz, hotQzList, (mine, joined, hot) -> new QzListResults(mine, joined, hot))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<QzListResults>() {
                    @Override
                    public void onSuccess(QzListResults bean) {
                        mView.loadResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }

                });
    }

    @Override
    public void qzApply() {
        if (mView == null) return;
        String uid = UUIDUtils.getUID();
        String token = AuthUitls.getToken();
        // The view uses this answer to decide whether the create route opens; a failure reaches it
        // as null.
        Observable<ResultBean> result = sysApi.qzApply(token, uid);
        result.compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadQzApplyResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadQzApplyResult(null);
                    }

                });
    }
}
