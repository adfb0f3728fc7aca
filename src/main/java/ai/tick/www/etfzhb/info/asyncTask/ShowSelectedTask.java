/*
 * Checks a user action against the server off the main thread, then on the main thread either
 * starts the pay flow or shows the group-management dialog, depending on the status in the reply.
 * doInBackground copies its seven positional arguments into fields before calling
 * IShowSelectedLogic.userAction. onPostExecute reads those same fields and the service, so it
 * depends on the background step having filled them. A null result or a parse failure ends in a
 * log line, and parse errors also show a toast.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

/**
 * 校验用户操作后展示自选分组管理
 */
public class ShowSelectedTask extends AsyncTask<Object, Integer, String> {

    private BaseActivity mContext;
    private ManageSelectedDialog manageSelectedDialog;
    private IShowSelectedLogic service;

    /**
     * pos stays -1 and island false until doInBackground overwrites them with the caller's values.
     */
    private int pos = -1;
    private boolean island = false;
    private List<GroupList.Group> groups;
    private String uid;
    private String action;
    private String code;

    public ShowSelectedTask(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    protected String doInBackground(Object... params) {
        try {
            // Arguments must come in this order: dialog, uid, action, code, groups, pos, island. A
            // wrong type or a short array throws, is caught below, and the task yields null.
            manageSelectedDialog = (ManageSelectedDialog) params[0];
            uid = (String) params[1];
            action = (String) params[2];
            code = (String) params[3];
            groups = (List<GroupList.Group>) params[4];
            // A null Integer or Boolean here throws NullPointerException on unboxing, which ends
            // in the same null result.
            pos = (Integer) params[5];
            island = (Boolean) params[6];
            // The service is kept in a field because onPostExecute calls it again on the main
            // thread.
            service = IShowSelectedLogic.getIntance(mContext);
            String result = service.userAction(uid, action);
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
                ResultBean bean = GsonUtils.fromJson(result, ResultBean.class);
                // Status 0 sends the same action to toPay and status 1 opens the dialog; any other
                // status does nothing.
                if (bean.getStatus() == 0) {
                    // toPay
                    service.toPay(action);
                } else if (bean.getStatus() == 1) {
                    // The dialog receives exactly the code, groups, position and flag passed to
                    // execute.
                    service.show(manageSelectedDialog, code, groups, pos, island);
                }
            } else {
                // A null result arrives when userAction returned null or anything in
                // doInBackground threw.
                System.out.println("get  AliPay exception, is null");
            }
        } catch (Exception e) {
            // This catches malformed JSON, a null bean from fromJson, and failures inside toPay or
            // show.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(result);
    }
}
