/*
 * Runs a stock search on a background thread for a uid and search key, then parses the JSON reply
 * into a StockBean on the main thread. A null reply or a parse error is logged through Timber.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.os.AsyncTask;

import com.blankj.utilcode.util.GsonUtils;

import timber.log.Timber;

public class StockSearchTask extends AsyncTask<Object, Integer, String> {
    private BaseActivity mContext;
    private StockSearchLogic service;
    private String key;
    private String uid;

    public StockSearchTask(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            // params[0] is the uid and params[1] the search key. A failed cast is caught and the
            // task yields null.
            uid = (String) params[0];
            key = (String) params[1];

            service = StockSearchLogic.getIntance(mContext);
            // Every search from this task asks for type "0,1,2", so callers cannot narrow the
            // type.
            String result = service.searchStocks(uid, key, "0,1,2");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (result != null) {
                StockBean bean = GsonUtils.fromJson(result, StockBean.class);
            } else {
                // A null result here means the request threw IOException or the background step
                // failed.
                Timber.e("post  searchStocks exception, is null");
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        super.onPostExecute(result);
    }
}
