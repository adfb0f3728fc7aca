/*
 * Builds a two-column grid of chat attachment actions: the constructor inflates view_apps into
 * this layout, then init fills the gv_apps grid with two AppBean entries, one with a photo icon
 * and one with a camera icon, and hands them to ChattingAppsAdapter.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class AppsGridView extends RelativeLayout {

    protected View view;

    public AppsGridView(Context context) {
        this(context, null);
    }

    public AppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = inflater.inflate(R.layout.view_apps, this);
        init();
    }

    protected void init() {

        // Runs from the constructor after inflation, so view is already set; the transparent
        // selector removes the default press highlight on grid cells.
        GridView gvSelLanguage = view.findViewById(R.id.gv_apps);
        gvSelLanguage.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvSelLanguage.setNumColumns(2);
        ArrayList<AppBean> data = new ArrayList<AppBean>();
        data.add(new AppBean(R.drawable.chatting_photo, "图片"));
        data.add(new AppBean(R.drawable.chatting_camera, "拍照"));
        ChattingAppsAdapter adapter = new ChattingAppsAdapter(getContext(), data);
        gvSelLanguage.setAdapter(adapter);

    }

}
