/*
 * Loads one ranking list from SysApi and passes it to the view. getData picks the authenticated or
 * the anonymous request depending on whether a stored token exists. Both requests apply the
 * RxSchedulers schedulers and the view's bindToLife transformer. Each reports a success with the
 * bean and a failure with null, so loadResult is the view's single entry point for both outcomes.
 * mView comes from BasePresenter and is checked before each request.
 */
package ai.tick.www.etfzhb.info.ui.mainpf;

import ai.tick.www.etfzhb.info.bean.RankListBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;

import com.blankj.utilcode.util.StringUtils;

import javax.inject.Inject;

public class RankListPresenter extends BasePresenter<RankListContract.View> implements RankListContract.Presenter {
    private static final String TAG = "QuotesPresenter";

    SysApi sysApi;

    @Inject
    public RankListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(int type,int count) {
        String token = AuthUitls.getToken();
        // A null or empty token selects the request without a token; any other value is sent
        // along.
        if(StringUtils.isEmpty(token)) {
            rankList(type, count);
        }else{
            rankList(token, type, count);
        }
    }

    /**
     * @param type 1-月榜,2-季榜,3-年榜
     */
    @Override
    public void rankList(int type, int count) {
        // With no attached view, no request is made and nothing is reported.
        if(mView == null){
            return;
        }
        sysApi.ranklist(type, count)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RankListBean>() {
                    @Override
                    public void onSuccess(RankListBean bean) {
                        mView.loadResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure becomes null so that the view's loadResult shows its failure
                        // state.
                        mView.loadResult(null);
                    }
                });
    }

    @Override
    public void rankList(String token, int type, int count) {
        if(mView == null){
            return;
        }
        // This matches the anonymous variant except that the token is passed to SysApi.
        sysApi.ranklist(token, type, count)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RankListBean>() {
                    @Override
                    public void onSuccess(RankListBean follow) {
                        mView.loadResult(follow);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadResult(null);
                    }
                });
    }

}
