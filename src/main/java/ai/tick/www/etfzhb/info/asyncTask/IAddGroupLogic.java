/*
 * Does the work behind AddGroupTask: a blocking GET that asks the server about a user action, then
 * one of two follow-ups on the main thread. toPay hands the numeric action to ShowPay's membership
 * prompt. addGroup shows an input dialog and publishes the confirmed name on the EventBus as a new
 * group, leaving the creation itself to subscribers. The activity passed to getIntance supplies
 * the colors, the keyboard and the fragment manager for each dialog.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.ExtOpMessageEvent;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.KeyboardUtils;
import ai.tick.www.etfzhb.utils.T;

import android.view.Gravity;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Each getIntance call builds a new instance for the given activity and returns it without
 * keeping it, so callers never share an instance.
 */
public class IAddGroupLogic {
    private static IAddGroupLogic mIActionLogic;
    private BaseActivity mContext;

    private IAddGroupLogic(BaseActivity context) {
        this.mContext = context;
    }

    public static IAddGroupLogic getIntance(BaseActivity mContext) {
        return new IAddGroupLogic(mContext);
    }

    /**
     * Blocks until the response arrives, so it must run off the main thread, as AddGroupTask does
     * in doInBackground; Android rejects network calls on the main thread. Returns the raw body
     * text, or null when the call fails with an IOException.
     */
    public String userAction(String uid, String action) {
        String Token = AuthUitls.getToken();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://api.example/etf/user/action").newBuilder();
        urlBuilder.addQueryParameter("uid", uid);
        urlBuilder.addQueryParameter("action", action);

        // A new client is built on every call, so nothing is shared between requests.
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

    public void toPay(String action) {
        // Throws NumberFormatException unless action holds an integer; for example "3" becomes 3.
        ShowPay.toPay(mContext, Integer.parseInt(action));
    }

    public void addGroup() {

        // The dialog can be closed with back but not by touching outside it.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("新建分组")
                .setInputShowKeyboard(true)
                .setInputEmoji(false)
                .setTitleColor(mContext.getResources().getColor(R.color.black_a1))
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configInput(params -> {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                    params.strokeColor = mContext.getResources().getColor(R.color.black_a5);
                    params.textSize = 13;
                })
                .setNegative("取消", (v) -> {
                    KeyboardUtils.hideKeyboard(mContext);
                })
                .setPositiveInput("确定", (text, v) -> {
                    // An empty name only shows a toast and returns false, and nothing is posted.
                    if (StringUtils.isEmpty(text)) {
                        T.showShort(App.getContext(), "名称不能为空");
                        return false;
                    } else {
                        // Once a name is accepted, the confirm button is disabled. The group,
                        // holding only its name, is then posted with op code 1 for whichever
                        // subscriber creates it.
                        v.setEnabled(false);
                        KeyboardUtils.hideKeyboard((EditText) v, mContext);
                        GroupList.Group group = new GroupList.Group();
                        group.setName(text);
                        EventBus.getDefault().post(new ExtOpMessageEvent(group, 1));
                        return true;
                    }
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a2);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.blue_b1);
                })
                .show(mContext.getSupportFragmentManager());
    }
}
