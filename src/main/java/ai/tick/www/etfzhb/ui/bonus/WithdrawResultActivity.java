/*
 * Shows a fixed layout whose only action, tapping the cancel area, closes the screen.
 */
package ai.tick.www.etfzhb.ui.bonus;

import ai.tick.www.etfzhb.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

/** Static screen shown after a withdrawal request (old bonus screens). */
public class WithdrawResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        // The bind must follow setContentView, since it looks up withdraw_cancel_layout to attach
        // closeClick.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.withdraw_cancel_layout)
    void closeClick() {
        finish();
    }
}
