/*
 * Presenter for the tag-editing screen. Each method reads the current auth token and logged-in
 * user id, calls one SysApi endpoint and hands the result to the view. Every request is composed
 * with RxSchedulers.applySchedulers() and the view's bindToLife(), so the subscription follows the
 * view's lifecycle. A failure passes null to the same view callback a success uses, so the view
 * must treat a null bean as an error. mView, inherited from BasePresenter, must be non-null before
 * any call, since every callback dereferences it.
 */
package ai.tick.www.etfzhb.info.ui.strategy.tag;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StTagStList;
import ai.tick.www.etfzhb.info.bean.TagResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class ManageEditTagsPresenter extends BasePresenter<ManageEditTagsContract.View>
        implements ManageEditTagsContract.Presenter {

    private static final String TAG = "QuotesPresenter";

    /**
     * API client set by the injected constructor and used by every request method.
     */
    SysApi sysApi;

    @Inject
    public ManageEditTagsPresenter(SysApi api) {
        this.sysApi = api;
    }


    /**
     * Loads the user's tag list; loadTagsListResult receives the StTagList, or null on failure.
     */
    @Override
    public void getData() {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.tagInfo(token, uuid).compose(RxSchedulers.applySchedulers())
                .compose((mView).bindToLife())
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

    /**
     * Loads the strategies filed under tagid; loadStListResult receives the list, or null on
     * failure.
     */
    @Override
    public void getStListData(int tagid) {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.tagStListInfo(token, uuid, tagid).compose(RxSchedulers.applySchedulers())
                .compose((mView).bindToLife())
                .subscribe(new BaseObserver<StTagStList>() {
                    @Override
                    public void onSuccess(StTagStList bean) {
                        mView.loadStListResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStListResult(null);
                    }
                });
    }

    /**
     * op picks both the server action and the view callback: 1 reports through loadCreateResult,
     * and any other value through loadUpdateResult. For example, op 1 with a new name ends in
     * loadCreateResult, while op 2 ends in loadUpdateResult, whether the request succeeds or
     * fails.
     */
    @Override
    public void tagOp(String tagName, Integer tagid,  int op) {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.tagOp(token, uuid, tagName,tagid, op).compose(RxSchedulers.applySchedulers())
                .compose((mView).bindToLife())
                .subscribe(new BaseObserver<TagResultBean>() {
                    @Override
                    public void onSuccess(TagResultBean bean) {
                        if (op == 1) mView.loadCreateResult(bean);
                        else mView.loadUpdateResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (op == 1) mView.loadCreateResult(null);
                        else mView.loadUpdateResult(null);
                    }
                });
    }

    /**
     * Applies op to stockCode within tagId; success and failure both end in loadOpResult. That is
     * the same callback mvTagStList uses, so the view cannot tell the two requests apart by
     * callback.
     */
    @Override
    public void opTagStList(String tagId,String stockCode, int op) {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.tagStLisOp(token, uuid, tagId,stockCode,op).compose(RxSchedulers.applySchedulers())
                .compose((mView).bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadOpResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadOpResult(null);
                    }
                });
    }

    /**
     * Moves stockCode from fromTagId to toTagId in one request and reports through loadOpResult,
     * null on failure.
     */
    @Override
    public void mvTagStList(String fromTagId, String toTagId, String stockCode) {
        String token = AuthUitls.getToken();
        String uuid = UUIDUtils.getLoggedUID();

        sysApi.tagStLisMv(token, uuid, fromTagId,toTagId,stockCode).compose(RxSchedulers.applySchedulers())
                .compose((mView).bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        mView.loadOpResult(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadOpResult(null);
                    }
                });
    }



}
