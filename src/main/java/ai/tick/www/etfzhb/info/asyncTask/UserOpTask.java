/*
 * Sends a user operation through UserOpLogic on a background thread, then parses the reply as a
 * ResultBean on the main thread. A null reply or malformed JSON is logged with Timber and not
 * rethrown.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.os.AsyncTask;

import com.blankj.utilcode.util.GsonUtils;

import timber.log.Timber;

public class UserOpTask extends AsyncTask<Object, Integer, String> {
    private BaseActivity mContext;
    private UserOpLogic service;

    private String type;
    private String name;
    private String content;
    private String uid;

    public UserOpTask(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            // Arguments are read by position: uid, type, name, content. Any cast failure yields a
            // null result.
            uid = (String) params[0];
            type = (String) params[1];
            name = (String) params[2];
            content = (String) params[3];

            service = UserOpLogic.getIntance(mContext);
            String result = service.userOp(uid, type, name, content);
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
                // Malformed JSON throws here and lands in the catch below.
                ResultBean bean = GsonUtils.fromJson(result, ResultBean.class);
            } else {
                Timber.e("post  userOp exception, is null");
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        super.onPostExecute(result);
    }
}
