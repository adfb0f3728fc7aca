/*
 * Runs the user-action request off the main thread, then branches on the JSON status on the main
 * thread. Status 0 opens the membership prompt for the action, status 1 opens the new-group
 * dialog, and any other status does nothing.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;

public class AddGroupTask extends AsyncTask<Object, Integer, String> {
    private IAddGroupLogic service;
    private String action;

    private BaseActivity mContext;

    public AddGroupTask(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Object... strings) {
        try {
            // Kept in a field because onPostExecute, which runs later on the main thread, needs
            // the action for toPay.
            action = (String) strings[1];
            service = IAddGroupLogic.getIntance(mContext);
            return service.userAction((String) strings[0], (String) strings[1]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (s != null) {
                ResultBean bean = GsonUtils.fromJson(s, ResultBean.class);
                // A non-numeric action makes toPay throw NumberFormatException, which the catch
                // below turns into a toast.
                if (bean.getStatus() == 0) {
                    service.toPay(action);
                } else if (bean.getStatus() == 1) {
                    service.addGroup();
                }
            } else {
                System.out.println("get  AliPay exception, is null");
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(s);
    }
}
