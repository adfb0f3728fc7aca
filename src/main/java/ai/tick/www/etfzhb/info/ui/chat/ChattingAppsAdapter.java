/*
 * Adapts a list of AppBean items to grid cells that show an icon and a name, reusing recycled
 * cells through a ViewHolder kept in each view's tag. Every populated cell gets the same click
 * action, which opens the picture chooser through PicChooseUtils with the adapter's context passed
 * as the Activity.
 */
package ai.tick.www.etfzhb.info.ui.chat;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.utils.PicChooseUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChattingAppsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts as an empty list, so a null argument to the constructor leaves the adapter with zero
     * items instead of a null reference.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<AppBean>();

    public ChattingAppsAdapter(Context context, ArrayList<AppBean> data) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        if (data != null) {
            this.mDdata = data;
        }
    }

    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A null convertView means there is no cell to recycle, so one is inflated and its two
        // child views are cached in the tag. Otherwise the cached holder is reused without further
        // lookups. If the item is null, the recycled cell keeps whatever it showed before.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_app_userdef, null);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AppBean item = mDdata.get(position);
        if (item != null) {
            holder.iv_icon.setBackgroundResource(item.getIcon());
            holder.tv_name.setText(item.getFuncName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context given to the constructor must be an Activity, or this cast
                    // throws ClassCastException on click.
                    PicChooseUtils.onChoosePic(v, (Activity) mContext);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        public TextView tv_name;
        public ImageView iv_icon;
    }
}
