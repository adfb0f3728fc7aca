/*
 * Bound to one activity, this offers three things: the same blocking user-action request as
 * IAddGroupLogic, a membership prompt, and the group-management bottom dialog. Unlike
 * ShowPay.toPay, the prompt here does not carry the action into the route it opens. Each dialog
 * takes its colors and fragment manager from the bound activity.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.GroupList;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;
import ai.tick.www.etfzhb.info.widget.ManageSelectedDialog;
import ai.tick.www.etfzhb.utils.AuthUitls;

import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each getIntance call returns a new instance bound to the given activity, without keeping it.
 */
public class IShowSelectedLogic {
    private static IShowSelectedLogic mIActionLogic;
    private BaseActivity mContext;

    private IShowSelectedLogic(BaseActivity context) {
        this.mContext = context;
    }

    public static IShowSelectedLogic getIntance(BaseActivity mContext) {
        return new IShowSelectedLogic(mContext);
    }

    /**
     * Blocking GET that returns the body text, or null on IOException; call it off the main
     * thread.
     */
    public String userAction(String uid, String action) {
        String Token = AuthUitls.getToken();

        HttpUrl.Builder urlBuilder = HttpUrl.parse("https://api.example/etf/user/action").newBuilder();
        urlBuilder.addQueryParameter("uid", uid);
        urlBuilder.addQueryParameter("action", action);

        // A new client is built on each call, and the token from AuthUitls is sent as "Token
        // <value>" in the Authorization header.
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
     * The positive button opens the VIP info route with no query parameters, whatever action is
     * passed.
     */
    public void toPay(String action) {
        // CircleColor.divider is static, so this sets the divider color for every CircleDialog
        // built afterwards, not only this one.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    // The body reuses the view_dlg_start layout and fills its dlg_tv text with the
                    // fixed membership message.
                    TextView textView = (TextView) view.findViewById(R.id.dlg_tv);
                    textView.setText("由于免费次数限制无法操作，加入会员后即可解除此限制。");
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(true)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configText(params -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a1);
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", null)
                .setPositive("立即加入", v -> Routers.open(mContext, "myetf://pay/vipinfo"))
                .show(mContext.getSupportFragmentManager());
    }

    public void show(ManageSelectedDialog manageSelectedDialog, String uid, List<GroupList.Group> selectedGroups, int index, boolean previous) {
        // Builds a new ManageSelectedDialog from uid, the selected groups, index and previous, and
        // shows it as a bottom dialog.
        new ManageSelectedDialog(mContext, uid, selectedGroups, index, previous).showBottomDialog();
    }
}
