package ai.tick.www.etfzhb.info.ui.discuz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Composer for a new thread in a circle (圈子): the thread composer of PubThreadActivity, opened
 * with the circle's forum code ("<qzid>.qz") from QzInfoActivity.
 */
public class QzPubThreadActivity extends PubThreadActivity {

    private static final String CODE = "code";

    public static void launch(Activity activity, String code) {
        Intent intent = new Intent(activity, QzPubThreadActivity.class);
        Bundle b = new Bundle();
        b.putString(TITLE_PARAM, "");
        b.putString(CONTENT_PARAM, "");
        b.putString(CONTENT_PLACEHOLDER_PARAM, "说说你的看法");
        b.putInt(EDITOR_PARAM, 1);
        intent.putExtras(b);
        intent.putExtra(CODE, code);
        activity.startActivityForResult(intent, 11);
    }
}
