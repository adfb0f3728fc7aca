/*
 * Shows the membership and circle-join prompts as CircleDialogs built on the view_dlg_start
 * layout. Each has a 取消 button and a join button that opens an in-app route through Routers. The
 * short toPay and toSvipPay overloads fill in a default message and delegate to the longer ones,
 * which build the route string first and then the dialog. Each method sets the static
 * CircleColor.divider before building, so the last call decides the divider color for later
 * dialogs. The context must be a BaseActivity, because the dialog is shown through its fragment
 * manager.
 */
package ai.tick.www.etfzhb.info.asyncTask;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.values.CircleColor;

public class ShowPay {
    /**
     * Delegates with no detail, the default limit message and cancelAble true.
     */
    public static void toPay(Context mContext, int action) {
        toPay(mContext, action, null, "由于免费次数限制无法操作，加入会员后即可解除此限制。", true);
    }

    /**
     * Like the two-argument form, but the caller decides whether the prompt can be dismissed
     * without a button.
     */
    public static void toPay(Context mContext, int action, boolean cancelAble) {
        toPay(mContext, action, null, "由于免费次数限制无法操作，加入会员后即可解除此限制。", cancelAble);
    }

    /**
     * param becomes the message text, not the detail, so the route carries only the action.
     */
    public static void toPay(Context mContext, int action, String param, boolean cancelAble) {
        toPay(mContext, action, null, param, cancelAble);
    }

    /**
     * Builds the route before the dialog, and the positive lambda reads it only when tapped. With
     * cancelAble false, outside touches and back do not dismiss the dialog, and either button also
     * triggers the activity's back handling through onBackPressedSupport.
     */
    public static void toPay(Context mContext, int action, String detail, String info, boolean cancelAble) {
        // For example, action 3 with detail "x" ends the route with ?action=3&detail=x.
        StringBuilder sb = new StringBuilder("myetf://pay/vipinfo?action=");
        sb.append(action);
        // A null, empty or whitespace-only detail adds nothing. Otherwise the detail is appended
        // as given, cut to its first 100 characters, so a 150-character detail keeps characters 0
        // to 99.
        if (!StringUtils.isTrimEmpty(detail)) {
            sb.append("&detail=");
            sb.append((detail.length() > 100) ? detail.substring(0, 100) : detail);
        }

        // Set before the builder runs, so this dialog and any later one use the black_a11 divider.
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        // cancelAble drives both setCanceledOnTouchOutside and setCancelable, so outside touch and
        // back behave alike.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(cancelAble)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = (TextView) view.findViewById(R.id.dlg_tv);
                    textView.setText(info);
                    textView.setTextSize(16);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(cancelAble)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", (v) -> {
                    // Casts the context to BaseActivity; with cancelAble true, the button only
                    // closes the dialog.
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .setPositive("立即加入", v -> {
                    Routers.open(mContext, sb.toString());
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Same dialog shape as the longer toPay, but the route joins circle qzid and carries no action
     * or detail, and the positive label differs.
     */
    public static void toQzPay(Context mContext, int qzid, String info, boolean cancelAble) {
        // qzid is formatted into the route as a decimal number; for example, 42 gives qzid=42.
        StringBuilder sb = new StringBuilder(String.format("myetf://qz/join/pay?qzid=%s", qzid));
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(cancelAble)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = (TextView) view.findViewById(R.id.dlg_tv);
                    textView.setText(info);
                    textView.setTextSize(16);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(cancelAble)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", (v) -> {
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .setPositive("加入圈子", v -> {
                    Routers.open(mContext, sb.toString());
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Delegates with no detail and the default SVIP message.
     */
    public static void toSvipPay(Context mContext, int action, boolean cancelAble) {
        toSvipPay(mContext, action, null, "当前页面为SVIP会员可见，加入SVIP会员后即可解除此限制。", cancelAble);
    }

    /**
     * The route adds paytype=1 before the action, so action 5 gives the query paytype=1&action=5.
     * This overload never adds a detail.
     */
    public static void toSvipPay(Context mContext, int action, String info, boolean cancelAble) {
        StringBuilder sb = new StringBuilder("myetf://pay/vipinfo?paytype=1&action=").append(action);
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(cancelAble)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = (TextView) view.findViewById(R.id.dlg_tv);
                    textView.setText(info);
                    textView.setTextSize(16);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(cancelAble)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", (v) -> {
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .setPositive("立即加入", v -> {
                    Routers.open(mContext, sb.toString());
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Same as the toPay that takes a detail, except the route starts with paytype=1. The detail is
     * checked for blank text and cut to 100 characters the same way.
     */
    public static void toSvipPay(Context mContext, int action, String detail, String info, boolean cancelAble) {
        // For example, action 2 with detail "abc" gives paytype=1&action=2&detail=abc in the
        // query.
        StringBuilder sb = new StringBuilder("myetf://pay/vipinfo?paytype=1&action=");
        sb.append(action);

        if (!StringUtils.isTrimEmpty(detail)) {
            sb.append("&detail=");
            sb.append((detail.length() > 100) ? detail.substring(0, 100) : detail);
        }
        CircleColor.divider = mContext.getResources().getColor(R.color.black_a11);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(cancelAble)
                .setBodyView(R.layout.view_dlg_start, view -> {
                    TextView textView = (TextView) view.findViewById(R.id.dlg_tv);
                    textView.setText(info);
                    textView.setTextSize(16);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.black_a12));
                    textView.setTextColor(mContext.getResources().getColor(R.color.black_a1));
                })
                .setCancelable(cancelAble)
                .configDialog(params -> {
                    params.backgroundColor = mContext.getResources().getColor(R.color.black_a12);
                    params.backgroundColorPress = mContext.getResources().getColor(R.color.black_a6);
                })
                .configNegative((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.black_a4);
                })
                .configPositive((params) -> {
                    params.textSize = 17;
                    params.textColor = mContext.getResources().getColor(R.color.org_c1);
                })
                .setNegative("取消", (v) -> {
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .setPositive("立即加入", v -> {
                    Routers.open(mContext, sb.toString());
                    if (!cancelAble)
                        ((BaseActivity) mContext).onBackPressedSupport();
                })
                .show(((BaseActivity) mContext).getSupportFragmentManager());
    }
}
