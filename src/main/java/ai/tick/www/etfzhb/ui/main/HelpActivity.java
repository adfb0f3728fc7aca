/*
 * Shows the help layout with no state and no extras read, so all of the help content comes from
 * activity_help.
 */
package ai.tick.www.etfzhb.ui.main;

import ai.tick.www.etfzhb.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Help page of the old price board. */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
