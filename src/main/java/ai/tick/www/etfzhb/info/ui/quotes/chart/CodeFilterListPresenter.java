/*
 * Sends the code filter list and follow requests through SysApi with the saved token and logged-in
 * uid, and passes each answer, or null on failure, to the matching view callback. Every request
 * does nothing while no view is attached and is tied to the view's lifecycle through bindToLife.
 * getData answers through loadFilterData for page 1 and loadMoreFilterData for later pages. op
 * picks the strategy or portfolio follow call by type, and userAction reports through
 * loadActionResult.
 */
package ai.tick.www.etfzhb.info.ui.quotes.chart;

import ai.tick.www.etfzhb.info.bean.MasterFilterResult;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import javax.inject.Inject;

public class CodeFilterListPresenter extends BasePresenter<CodeFilterListContract.View> implements CodeFilterListContract.Presenter {
    /**
     * Filter type values; the fragment's default type of 0 equals ALL_TYPE.
     */
    public static final int ALL_TYPE = 0;
    public static final int ST_TYPE = 1;
    public static final int PF_TYPE = 2;
    private static final String TAG = "FundProductPresenter";

    SysApi sysApi;

    @Inject
    public CodeFilterListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    @Override
    public void getData(String code,int type,int page,int num) {
        String HashId = UUIDUtils.getLoggedUID();

        doFilter(AuthUitls.getToken(), HashId,type, code,page,num);

    }


    private void doFilter(String token, String uid, int type,String code, int page, int num) {
        if (mView == null) {
            return;
        }
        sysApi.doCodeFilter(token, uid, type, code,page,num)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MasterFilterResult>() {
                    @Override
                    public void onSuccess(MasterFilterResult itemus) {
                        // Page numbers above 1 go to the load-more callback. Page 1, and any value
                        // of 1 or less, replaces the list.
                        if (page > 1) {
                            mView.loadMoreFilterData(itemus);
                        } else {
                            mView.loadFilterData(itemus);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // Failures pass null to the same callback the page would have used, so the
                        // view handles errors as an empty result.
                        if (page > 1) {
                            mView.loadMoreFilterData(null);
                        } else {
                            mView.loadFilterData(null);
                        }
                    }
                });


    }

    @Override
    public void op (int action, String itemid,int status, int type) {
        String   _liveuid = UUIDUtils.getLoggedUID();
        // Type 1 calls followst with only the action value and status. Other types call follow
        // with itemid as its first argument and action as its second. From the fragment, action
        // carries the item id and itemid carries its uid.
        if(type == 1){
            followwst(action,_liveuid,status);
        } else {
            follow(itemid,action,_liveuid,status);
        }
    }



    private void followwst(int action,String uid,int status) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.followst(token,"" + action,uid,status)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadFollowResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }


    private void follow(String _liveuid, int action,String uid,int status) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.follow(token,_liveuid,action,uid,status)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadFollowResult(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadFollowResult(null);
                    }
                });
    }

    /**
     * Reports both success and failure through loadActionResult, with null on failure, so the view
     * always decides what happens next for the tapped row.
     */
    @Override
    public void userAction(String uid, int action, Object item, BaseQuickAdapter adapter, int pos) {
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.userAction(token,uid,action)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadActionResult(data,item,adapter,action,pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadActionResult(null,item,adapter,action,pos);
                    }
                });
    }
}
