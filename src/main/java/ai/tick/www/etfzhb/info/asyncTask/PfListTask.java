/*
 * Loads one page of portfolios in the background and, on the main thread, picks how the dialog
 * shows them.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.bean.PortfolioListBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.PfSelectedDialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

public class PfListTask extends AsyncTask<Object, Integer, String> {
    private IPfListLogic service;

    private PfSelectedDialog pfSelectedDialog;
    private String uid;
    private int page;
    private List<PortfolioListBean.Info> data;

    private BaseActivity mContext;

    public PfListTask(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Object... strings) {
        try {
            // Arguments are positional: the dialog, then uid, then page as an Integer. A wrong
            // type throws ClassCastException, which is caught and yields null, so onPostExecute
            // takes the empty path.
            this.pfSelectedDialog = (PfSelectedDialog) strings[0];
            this.uid = (String) strings[1];
            this.page = (int) strings[2];
            service = IPfListLogic.getIntance(mContext);
            return service.pfList(uid, page);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (s != null) {
                PortfolioListBean bean = GsonUtils.fromJson(s, PortfolioListBean.class);
                // A total of 1 takes the single-item path whatever the page. Otherwise page 2 or
                // later appends, and page 1 or below does a full load; for example, total 8 at
                // page 2 appends.
                if (bean.getTotal() == 1) {
                    service.loadSinglePFList(pfSelectedDialog, bean.getData());
                } else if (this.page > 1) {
                    service.loadMorePFList(pfSelectedDialog, bean.getData());
                } else {
                    service.loadPFList(pfSelectedDialog, bean.getData());
                }
            } else {
                // A null body, whether from a failed request or bad arguments, opens the
                // portfolio-creation screen.
                service.showEmpty(pfSelectedDialog);
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(s);
    }
}
