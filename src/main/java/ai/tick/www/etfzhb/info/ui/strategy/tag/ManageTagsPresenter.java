/*
 * Fetches the user's strategy tags and sends tag operations to SysApi, and each request carries
 * the current token and the logged-in id from AuthUitls and UUIDUtils. Both requests go through
 * RxSchedulers and are bound to the view's lifecycle. Every outcome, success or failure, is
 * reported back to the view. Failures pass null, so view callbacks must accept a null argument.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class ManageTagsPresenter extends BasePresenter<ManageTagsContract.View> implements ManageTagsContract.Presenter {

    private static final String TAG = "QuotesPresenter";

    SysApi sysApi;


    @Inject
    public ManageTagsPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }


    /**
     * The type value picks the callback on both success and failure: 1 goes to createTagsResult
     * and any other value goes to opTagsResult. For example, tagOp(id, 1) failing calls
     * createTagsResult(null), while tagOp(id, 2) succeeding calls opTagsResult(bean).
     */
    @Override
    public void tagOp(String tagId, int type) {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        // The fourth argument is always null here; only the token, id, tag id and type vary
        // between calls.
        sysApi.tagOp(token, uuid, tagId, null, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (type==1) {
                            mView.createTagsResult(bean);
                        } else {
                            mView.opTagsResult(bean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (type==1) {
                            mView.createTagsResult(null);
                        } else {
                            mView.opTagsResult(null);
                        }
                    }


                });

    }

    /**
     * A failed request reaches the view as loadTagsListResult(null), the same callback used for
     * success.
     */
    @Override
    public void getData() {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();
        sysApi.tagInfo(token, uuid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StTagList>() {
                    @Override
                    public void onSuccess(StTagList bean) {
                        mView.loadTagsListResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadTagsListResult(null);
                    }


                });

    }


}
