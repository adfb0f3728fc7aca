/*
 * Shows one message with a single button: the arguments passed to newInstance fill the text views
 * when the view is created, and the button only closes the dialog.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** Message dialog with one button. Arguments: detail (the text), btn (button text). */
public class ConfirmDialogFragment extends DialogFragment {

    @BindView(R.id.confirm_detail_tv)
    TextView confirm_detail;
    @BindView(R.id.btn_ok)
    TextView btn_ok;

    public static ConfirmDialogFragment newInstance(Bundle args) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments the layout's own message and button text are shown.
        if (args != null) {
            confirm_detail.setText(args.getString("detail"));
            // A missing btn keeps the layout's button text; a missing detail leaves the message
            // empty.
            if (args.getString("btn") != null) {
                btn_ok.setText(args.getString("btn"));
            }
        }
        return view;
    }

    /**
     * No result or callback is delivered; the caller only sees the dialog go away.
     */
    @OnClick(R.id.btn_ok)
    void OnBtn(View view) {
        dismiss();
    }
}
