/*
 * Presenter for a strategy list screen that turns each request from the view into one SysApi call
 * and passes the reply back to the view. Each list request takes the same path: return early when
 * mView is null, read the token (and usually the logged-in uid), compose
 * RxSchedulers.applySchedulers() and mView.bindToLife(), then pass the StrategyList to
 * loadStrategyData or loadMoreStrategyData depending on init. A failure sends null to that same
 * callback. Follow and delete report through loadFollowResult, tags through loadTagList, and
 * per-item actions through loadActionResult.
 */
package ai.tick.www.etfzhb.info.ui.strategy.list;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StTagList;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import javax.inject.Inject;

/**
 * Keeps no list or paging state of its own: the page value comes in with every call, and every
 * reply goes straight to mView.
 */
public class StrategyPresenter extends BasePresenter<StrategyContract.View> implements StrategyContract.Presenter {

    private static final String TAG = "FundProductPresenter";
    /**
     * Set once by the injected constructor; every request in this class goes through it.
     */
    SysApi sysApi;

    @Inject
    public StrategyPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    /**
     * Chooses the request by type code: 0, 1, 4 and 6 each start one request. Any other code, such
     * as 3, 5 or 7, sends nothing, and the view then gets no callback. fragType becomes the
     * demoType argument of the recommended and demo requests.
     */
    @Override
    public void getData(int fragType, int type, Integer sort, Integer level, Integer groupId, int status, int init) {
        if (type == 0) {
            strategyRec(fragType, sort, init);//推荐
        } else if (1 == type) {
            strategyFol(groupId, status, init);//关注
        } else if (4 == type) {
            strategyHot(init);//热门
        } else if (6 == type) {
            strategyDemo(fragType, init);//示例
        }
    }

    /**
     * Covers more codes than the fragType overload: 3 calls strategyVip, 7 calls strategySVip and
     * 5 calls strategyNew. Type 2 or any unlisted code sends nothing.
     */
    @Override
    public void getData(int type, Integer sort, Integer level, Integer groupId, int status, int init) {
        if (type == 0) {
            // Passes -1 as demoType where the other overload passes fragType.
            strategyRec(-1, sort, init);//推荐
        } else if (1 == type) {
            strategyFol(groupId, status, init);//关注
        } else if (3 == type) {
            strategyVip(init);//精选
        } else if (7 == type) {
            strategySVip(init);//精选
        } else if (4 == type) {
            strategyHot(init);//热门
        } else if (5 == type) {
            strategyNew(init);//最新
        } else if (6 == type) {
            // Passes -1 as demoType here too.
            strategyDemo(-1, init);//示例
        }
    }

    /**
     * The owner uid is read from UUIDUtils at call time. Every filter argument goes on to
     * strategyMine unchanged, including null boxed values and null strings.
     */
    @Override
    public void getFilterData(Integer status, Integer sort, String keyWord, String type, String industry, String risk, String interval, String statTime, String endTime, Integer groupId,String userId, int droplevel, int init) {
        strategyMine(UUIDUtils.getLoggedUID(), status, sort, keyWord, type, industry, risk, interval, statTime, endTime, groupId,userId, droplevel, init);
    }
    /**
     * Same as the overload above, except that the caller's uid is used instead of the logged-in
     * one.
     */
    @Override
    public void getFilterData(String uid,Integer status, Integer sort, String keyWord, String type, String industry, String risk, String interval, String statTime, String endTime, Integer groupId,String userId, int droplevel, int init) {
        strategyMine(uid,status, sort, keyWord, type, industry, risk, interval, statTime, endTime, groupId,userId, droplevel, init);
    }

    /**
     * Differs from strategyVip only in the API method it calls and the extra constant 10 that it
     * sends after init.
     */
    private void strategySVip(int init) {
        // When mView is null, returns before reading credentials or subscribing, because both
        // callbacks call methods on mView.
        if (mView == null) return;
        // The uid and token are read again for each request, so a change of login affects the next
        // load.
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategySVip(token, uid, init, 10).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                // Chooses the callback from init. For example, init 1 (or 0) replaces the list
                // through loadStrategyData, while init 2 or more appends through
                // loadMoreStrategyData. A first page must therefore be requested with init at most
                // 1.
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                // On failure, null goes to the same callback that a success would have used, so
                // the view must read null as a failed page of that kind.
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * Sends token, uid and init only, with no filters. Replies are routed by init as in
     * strategySVip.
     */
    private void strategyVip(int init) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyVip(token, uid, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * Besides token and uid, sends demoType (-1 or fragType from getData) and, in its second
     * argument, the sort value that getData received.
     */
    private void strategyRec(int demoType, Integer groupId, int init) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyRec(token, uid, demoType, groupId, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * Sends groupId as given, so a null group reaches the API unchanged, together with the status
     * flag from getData.
     */
    private void strategyFol(Integer groupId, int status, int init) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyFol(token, uid, groupId, status, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * The only list loader that takes uid from its caller instead of UUIDUtils, so the two
     * getFilterData overloads differ only in this value. Both uid and userId are forwarded, along
     * with every filter as given.
     */
    private void strategyMine(String uid,Integer status, Integer sort, String keyWord, String type, String industry, String risk, String interval, String statTime, String endTime, Integer groupId,String userId, int droplevel, int init) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.strategyMine(token, uid,status, sort, keyWord, type, industry, risk, interval, statTime, endTime, groupId,userId, droplevel, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                // Same init routing as the other loaders: values of 1 or less reload the list,
                // larger values append.
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * Sends token, uid and init only. Replies and failures follow the same init routing as the
     * other loaders.
     */
    private void strategyHot(int init) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyHot(token, uid, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * Sends token, uid and init only, as strategyHot does.
     */
    private void strategyNew(int init) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyNew(token, uid, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * Sends demoType together with token, uid and init. demoType is fragType or -1, depending on
     * which getData overload made the call.
     */
    private void strategyDemo(int demoType, int init) {
        if (mView == null) return;
        String uid = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        sysApi.strategyDemo(token, uid, demoType, init).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StrategyList>() {
            @Override
            public void onSuccess(StrategyList bean) {
                if (init > 1) {
                    mView.loadMoreStrategyData(bean);
                } else {
                    mView.loadStrategyData(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (init > 1) {
                    mView.loadMoreStrategyData(null);
                } else {
                    mView.loadStrategyData(null);
                }
            }
        });
    }

    /**
     * act 2 deletes. Any other value, such as 0 or 1, goes to follow with act forwarded unchanged,
     * so this method gives it no further meaning.
     */
    @Override
    public void op(String strategyId, String oplog, int act) {
        if (act == 2) {
            delete(strategyId, oplog);
        } else {
            follow(strategyId, oplog, act);
        }
    }

    /**
     * Not paged and uses no uid. The bean, or null on failure, goes to loadTagList.
     */
    @Override
    public void getTagList(String type) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.tagInfo(token, type).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<StTagList>() {
            @Override
            public void onSuccess(StTagList bean) {
                mView.loadTagList(bean);
            }

            @Override
            public void onFail(Throwable t) {
                mView.loadTagList(null);
            }
        });
    }

    /**
     * Reports through loadFollowResult just as follow does, so that one view callback handles both
     * outcomes and cannot tell them apart by itself.
     */
    private void delete(String strategyId, String oplog) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        // Sends the oplog text along with the id, as followst does.
        sysApi.deletest(token, strategyId, oplog).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                mView.loadFollowResult(bean);
            }

            @Override
            public void onFail(Throwable t) {
                mView.loadFollowResult(null);
            }
        });
    }

    /**
     * Forwards act to followst unchanged. Since act 2 is sent to delete by op, follow only
     * receives act values other than 2.
     */
    private void follow(String strategyId, String oplog, int act) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.followst(token, strategyId, oplog, act).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                mView.loadFollowResult(bean);
            }

            @Override
            public void onFail(Throwable t) {
                mView.loadFollowResult(null);
            }
        });
    }

    /**
     * Only the token, strategyId and act are sent. object, adapter and position are captured by
     * the observer and passed back with act, so the view can update the item at position in
     * adapter when the reply arrives, or after a failure with a null bean.
     */
    @Override
    public void userAction(String strategyId, int act, Object object, BaseQuickAdapter adapter, int position) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        sysApi.userAction(token, strategyId, act).compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                mView.loadActionResult(bean, object, adapter, act, position);
            }

            @Override
            public void onFail(Throwable t) {
                mView.loadActionResult(null, object, adapter, act, position);
            }
        });
    }
}
