/*
 * Loads the logged-in user's strategy lists and single strategy details through SysApi and passes
 * each result to the attached view. Every request sends the token from AuthUitls and the uid from
 * UUIDUtils, runs through RxSchedulers.applySchedulers, and is tied to the view's lifecycle by
 * bindToLife. For list requests, the page number picks the callback: page 1 or lower goes to
 * loadStrategyData, and higher pages go to loadMoreStrategyData. A failed request passes null to
 * the same callback, so the view still leaves its loading state.
 */
package ai.tick.www.etfzhb.info.ui.qz;

import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import javax.inject.Inject;

public class QzSetStaPresenter extends BasePresenter<QzSetStaContract.View> implements QzSetStaContract.Presenter {

    private static final String TAG = "TradePresenter";

    /**
     * API client; it is set only by the injecting constructor.
     */
    SysApi sysApi;

    @Inject
    public QzSetStaPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    /**
     * Searches the user's strategies by putting searchContent into the statusString slot of the
     * full query. Sorting is off (isSort 0) and every other filter is null.
     */
    @Override
    public void getSearchResult(String searchContent, int pageNum) {
        if (null == mView) {
            return;
        }
        strategyMine(UUIDUtils.getLoggedUID(), null, null, null, null, null, null, null, null, searchContent, null, 0, pageNum);
    }

    /**
     * Full-parameter form of the user's strategy query. It forwards each argument in order to
     * SysApi.strategyMine and adds a null for the one extra slot before isSort.
     */
    private void strategyMine(String uid, Integer qzid, Integer status, String statusName, String sort,
                             String sortDirection, String statusArray, String type, String typeName,
                             String statusString, Integer outstatus, int isSort, int pageNum) {
        if (null == mView) {
            return;
        }
        String token = AuthUitls.getToken();
        sysApi.strategyMine(token, uid, qzid, status, statusName, sort, sortDirection, statusArray, type,
                typeName, statusString, outstatus, null, isSort, pageNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList strategyList) {
                        // Page 1 replaces the list; page 2 or later is appended through
                        // loadMoreStrategyData.
                        if (pageNum > 1) {
                            mView.loadMoreStrategyData(strategyList);
                        } else {
                            mView.loadStrategyData(strategyList);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the same page split is used, with null in place of data. The
                        // first-page view can then show its no-data state, and the load-more path
                        // can end.
                        if (pageNum > 1) {
                            mView.loadMoreStrategyData(null);
                        } else {
                            mView.loadStrategyData(null);
                        }
                    }
                });
    }

    /**
     * Unfiltered page of the user's strategies. It uses the shorter SysApi overload with two null
     * filters and a 0 before the page.
     */
    @Override
    public void strategyMine(int page) {
        if (null == mView) {
            return;
        }
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyMine(token, uid, null, null, 0, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyList>() {
                    @Override
                    public void onSuccess(StrategyList strategyList) {
                        if (page > 1) {
                            mView.loadMoreStrategyData(strategyList);
                        } else {
                            mView.loadStrategyData(strategyList);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page > 1) {
                            mView.loadMoreStrategyData(null);
                        } else {
                            mView.loadStrategyData(null);
                        }
                    }
                });
    }

    /**
     * Fetches one strategy's details by stid and hands pos back with the result, so the view can
     * match it to the right row. On failure the view gets null for that same pos. mView is
     * dereferenced right away, so a view must be attached.
     */
    @Override
    public void stragegyInfo(int pos, String stid) {
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.strategyInfo(token, uid, stid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo strategyInfo) {
                        mView.loadStrategyInfo(strategyInfo, pos);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadStrategyInfo(null, pos);
                    }
                });
    }

}
