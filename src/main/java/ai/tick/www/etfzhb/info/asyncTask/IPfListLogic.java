/*
 * Fetches one page of the user's portfolios for PfListTask and passes the parsed list to a
 * PfSelectedDialog in one of three ways: a first full load, a single-item load or an appended
 * page. When there is no result, it opens the portfolio-creation screen instead.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.ui.trade.CreatePfActivity;
import ai.tick.www.etfzhb.info.widget.PfSelectedDialog;
import ai.tick.www.etfzhb.utils.AuthUitls;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * As in IAddGroupLogic, getIntance returns a new instance on every call without keeping it.
 */
public class IPfListLogic {
    private static IPfListLogic mIActionLogic;
    private BaseActivity mContext;

    private IPfListLogic(BaseActivity context) {
        this.mContext = context;
    }

    public static IPfListLogic getIntance(BaseActivity mContext) {
        return new IPfListLogic(mContext);
    }


    /**
     * Blocking GET, to be called off the main thread as PfListTask does; returns the body text, or
     * null on IOException.
     */
    public String pfList(String uid, int page) {
        String Token = AuthUitls.getToken();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://api.example/etf/portfolio/list/mine").newBuilder();
        urlBuilder.addQueryParameter("uid", uid);
        // Only page varies per call; status, order, num and showall are always sent as 1, 0, 6 and
        // 0.
        urlBuilder.addQueryParameter("status", "1");
        urlBuilder.addQueryParameter("order", "0");
        urlBuilder.addQueryParameter("page", page + "");
        urlBuilder.addQueryParameter("num", "6");
        urlBuilder.addQueryParameter("showall", "0");

        // A fresh client is built per request, as in IAddGroupLogic.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("Authorization", String.format("Token %s", Token))
                .build();
        String result = null;
        try {
            Response response = client.newCall(request).execute();
            result = response.body().string();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Used for page 1 when the total is not 1; shows the bottom dialog filled with the list.
     */
    public void loadPFList(PfSelectedDialog pfSelectedDialog, List<PortfolioListBean.Info> datas) {
        pfSelectedDialog.showBottomDialog(datas);
    }

    public void loadSinglePFList(PfSelectedDialog pfSelectedDialog, List<PortfolioListBean.Info> datas) {
        pfSelectedDialog.loadSingleData(datas);
    }

    public void loadMorePFList(PfSelectedDialog pfSelectedDialog, List<PortfolioListBean.Info> datas) {
        pfSelectedDialog.loadMoreData(datas);
    }

    public void showEmpty(PfSelectedDialog pfSelectedDialog) {
        // Launches CreatePfActivity from the bound activity for the empty case.
        CreatePfActivity.launch(mContext);
    }
}
