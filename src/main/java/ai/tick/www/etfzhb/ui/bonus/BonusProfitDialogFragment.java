/*
 * Shows the bonus dialog: arguments given to newInstance are read once when the view is created,
 * written into the bound text views, and either button only closes the dialog.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** "Bonus received" dialog. Arguments: bonus (double), title, detail, btn (button text). */
public class BonusProfitDialogFragment extends DialogFragment {

    @BindView(R.id.bonus_title_tv)
    TextView titleTv;
    @BindView(R.id.bonus_money_tv)
    TextView bonusTv;
    @BindView(R.id.bonus_detail_tv)
    TextView detailTv;
    @BindView(R.id.btn_ok)
    TextView btnTv;

    public static BonusProfitDialogFragment newInstance(Bundle args) {
        BonusProfitDialogFragment fragment = new BonusProfitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bonus_profit, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments the texts from the layout stay as they are.
        if (args != null) {
            // The bonus is shown with two decimals, e.g. 12.3 gives "12.30" and a missing bonus
            // gives "0.00".
            bonusTv.setText(String.format(Locale.CHINA, "%.2f", args.getDouble("bonus")));
            titleTv.setText(args.getString("title"));
            detailTv.setText(args.getString("detail"));
            // The button keeps its layout text unless a btn argument is given.
            if (args.getString("btn") != null) {
                btnTv.setText(args.getString("btn"));
            }
        }
        return view;
    }

    /**
     * Close icon and OK both just dismiss; nothing is reported back to the caller.
     */
    @OnClick({R.id.btn_ok, R.id.iv_close})
    void OnBtn(View view) {
        dismiss();
    }
}
