/*
 * Sends a single add or cancel request for one code, using the stored token and the logged UID,
 * and passes the reply to the view: the server's ResultBean on success and null on failure. Calls
 * run on the schedulers from RxSchedulers and are tied to the view's lifecycle through bindToLife.
 * The private helpers split a comma-separated code string into a set and mark the matching items
 * as selected.
 */
package ai.tick.www.etfzhb.info.ui.quotes.manage;

import ai.tick.www.etfzhb.info.bean.RealtimeQuotesBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.StringUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AddSelectedPresenter extends BasePresenter<AddSelectedContract.View> implements AddSelectedContract.Presenter {

    private static final String TAG = "QuotesPresenter";
    SysApi sysApi;

    @Inject
    public AddSelectedPresenter(SysApi sysApi) {
        this.sysApi = sysApi;
    }

    /**
     * Keeps first-seen order and drops duplicates: "a,b,a" gives {a, b}, and a null or empty
     * string gives an empty set.
     */
    private Set<String> toSet(String stocks) {
        Set<String> tempList = new LinkedHashSet<>();
        if (!StringUtils.isEmpty(stocks)) {
            tempList.addAll(Arrays.asList(stocks.split(",")));
        }
        return tempList;
    }

    /**
     * Only ever sets flags to 1 and never clears them; items are matched by getId against the
     * codes.
     */
    private void setSelected(List<RealtimeQuotesBean.Item> stockList, String selectedCodes) {
        if (!StringUtils.isEmpty(selectedCodes)) {
            Set<String> tempList = toSet(selectedCodes);
            for (RealtimeQuotesBean.Item stock : stockList) {
                if (tempList.contains(stock.getId())) {
                    stock.setSelected(1);
                }
            }
        }
    }

    /**
     * 更新自选,op:1:添加;0:取消
     */
    @Override
    public void updateSelectedStocks(String code, int op) {
        // With no view attached nothing is sent, so no loadUpdateResult callback follows.
        if (mView == null) {
            return;
        }
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        sysApi.selecteOp(token, uid, code, op)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.loadUpdateResult(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadUpdateResult(null);
                    }
                });
    }
}
