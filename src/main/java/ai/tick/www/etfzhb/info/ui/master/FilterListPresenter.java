/*
 * Sends ETF filter queries, follow toggles and thesis actions to SysApi on behalf of a
 * FilterListContract.View, then hands each outcome back to that view. Every request reads the auth
 * token from AuthUitls at call time, and the filter and follow paths also attach the logged-in UID
 * from UUIDUtils. Each call returns early when no view is attached and runs through
 * RxSchedulers.applySchedulers() and then the view's bindToLife() transformer. Failures pass null
 * to the same view callback that success uses, so the view must treat a null result as an error.
 */
package ai.tick.www.etfzhb.info.ui.master;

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

public class FilterListPresenter extends BasePresenter<FilterListContract.View> implements FilterListContract.Presenter {

    private static final String TAG = "FundProductPresenter";

    /**
     * Set once through the constructor and used by every request method below.
     */
    SysApi sysApi;

    @Inject
    public FilterListPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    /**
     * Filter request with no extra parameter: the value sent as extra is null.
     */
    @Override
    public void getData(int id,String keyWord,String market,String sector,String size,String tracking ,String earning,String level,String fee,String source,String period,int interest,int desc,int flg,int size_len) {
        String uid = UUIDUtils.getLoggedUID();
        doFilter(AuthUitls.getToken(),uid, id, keyWord, market, sector, size, tracking, earning, level, fee, source, period, null, interest, desc, flg,  size_len);
    }

    @Override
    public void getData(int id,String keyWord,String market,String sector,String size,String tracking ,String earning,String level,String fee, String extra,String source,String period,int interest,int desc,int flg,int size_len) {
        String uid = UUIDUtils.getLoggedUID();
        doFilter(AuthUitls.getToken(),uid, id, keyWord, market, sector, size, tracking, earning, level, fee, extra, source, period, interest, desc, flg,  size_len);
    }

    /**
     * flg picks the view callback: values above 1 mean a further page, and any other value means a
     * first or refreshed load.
     */
    private void doFilter(String authToken,String uid, int id, String keyWord, String market, String sector, String size,String tracking ,String earning,String level,String fee,String source,String period, String extra,int interest,int desc,int flg,int size_len) {
        // While the view is detached no request is made, so no callback fires either.
        if (mView == null) return;
        sysApi.doMasterFilter(authToken,uid, id, keyWord,market,sector,size,tracking,earning,level,fee,source,period,extra,interest,desc,flg,  size_len)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MasterFilterResult>() {
                    @Override
                    public void onSuccess(MasterFilterResult data) {
                        // Example: flg 2 goes to loadMoreFilterData, while flg 1 or 0 goes to
                        // loadFilterData.
                        if (flg>1){
                            mView.loadMoreFilterData(data);
                        }else {
                            mView.loadFilterData(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure keeps the same flg split, so the callback that would have
                        // received the data receives null instead.
                        if (flg>1){
                            mView.loadMoreFilterData(null);
                        }else {
                            mView.loadFilterData(null);
                        }
                    }
                });
    }

    /**
     * market selects the endpoint: 1 sends the source id to followst and ignores code, and any
     * other value sends code and source to follow.
     */
    @Override
    public void op(int source,String code,int is_follow,int market) {
        String uid = UUIDUtils.getLoggedUID();
        if (market == 1){
            followwst(source,uid,is_follow);
        }else {
            follow(code,source,uid,is_follow );
        }
    }




    private void followwst(int source, String uid, int is_follow) {

        if (mView == null) return;
        String authToken = AuthUitls.getToken();
        // The int source is turned into a string by concatenation, e.g. 42 becomes "42".
        sysApi.followst(authToken,source+"", uid, is_follow)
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
     * Both follow paths report through loadFollowResult, with null on failure.
     */
    private void follow(String code, int source, String uid, int is_follow) {
        if (mView == null) return;
        String authToken = AuthUitls.getToken();
        sysApi.follow(authToken,code, source, uid, is_follow)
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
     * Sends no UID. tag, adapter, is_follow and position are not sent to the server; they are
     * handed back unchanged to loadActionResult together with the response.
     */
    @Override
    public void userAction(String thesis_id, int is_follow,Object tag ,BaseQuickAdapter mAdapter,int position) {
        if (mView == null) return;

        String authToken = AuthUitls.getToken();
        sysApi.userAction(authToken,thesis_id, is_follow)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        mView.loadActionResult(data,tag,mAdapter,is_follow,position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the same context arrives with a null result.
                        mView.loadActionResult(null,tag,mAdapter,is_follow,position);
                    }
                });
    }
}
