/*
 * Renders a payment summary list in which each PayData row's view type picks one of three layouts:
 * plain name/key rows (types 0 to 3, with type 3's key in the fee colour), voucher rows (5 and 6)
 * whose button routes to a voucher chooser URL, and a channel row (4) that hosts a nested
 * horizontal list of PayChannel choices. For the channel row, the PayData key carries the
 * pipe-separated channel ids and the value carries the current id. A tap writes the chosen id back
 * into the value and rebinds the whole list, which rebuilds the nested list from that value.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.PayChannel;
import ai.tick.www.etfzhb.info.bean.PayData;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

//多条目不同的布局
public class PayDataAdapter extends BaseMultiItemQuickAdapter<PayData, BaseViewHolder> {

    /**
     * Key text colour for the fee row (type 3), resolved once in the constructor.
     */
    int payFeeColor;
    /**
     * Key text colour for types 0, 1, 2, 5 and 6.
     */
    int otherColor;
    /**
     * Optional payment type appended to voucher chooser URLs; the two-argument constructor leaves
     * it null.
     */
    String paytype;
    /**
     * Every view type handled in convert must be registered here with its layout; types 0 to 3
     * share one layout and differ only in key colour.
     */
    public PayDataAdapter(Context context, List<PayData> data,String paytype) {
        super(data);
        mContext = context;
        this.paytype = paytype;
        addItemType(0, R.layout.layout_pay_paydata_item);
        addItemType(1, R.layout.layout_pay_paydata_item);
        addItemType(2, R.layout.layout_pay_paydata_item);
        addItemType(5, R.layout.layout_pay_paydata_voucher_item);
        addItemType(6, R.layout.layout_pay_paydata_voucher_item);
        addItemType(3, R.layout.layout_pay_paydata_item);
        addItemType(4, R.layout.layout_pay_paychannel_item);
        payFeeColor = context.getResources().getColor(R.color.org_c1);
        otherColor = context.getResources().getColor(R.color.black_a1);
    }

    /**
     * Same registrations as the other constructor but without paytype, so the voucher links built
     * by type 5 and 6 rows carry no paytype parameter.
     */
    public PayDataAdapter(Context context, List<PayData> data) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.layout_pay_paydata_item);
        addItemType(1, R.layout.layout_pay_paydata_item);
        addItemType(2, R.layout.layout_pay_paydata_item);
        addItemType(5, R.layout.layout_pay_paydata_voucher_item);
        addItemType(6, R.layout.layout_pay_paydata_voucher_item);
        addItemType(3, R.layout.layout_pay_paydata_item);
        addItemType(4, R.layout.layout_pay_paychannel_item);
        payFeeColor = context.getResources().getColor(R.color.org_c1);
        otherColor = context.getResources().getColor(R.color.black_a1);
    }


    /**
     * Binds one row by its view type, and unlisted types are left as inflated. Key colour and bold
     * style are set on every bind so the held view shows this row's styling rather than whatever
     * it carried before.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayData item) {
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
            case 2:
                helper.setTextColor(R.id.key_tv, otherColor);
                ((TextView)helper.getView(R.id.key_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                helper.setText(R.id.name_tv, item.getName());
                helper.setText(R.id.key_tv, item.getKey());
                break;
            case 3:
                helper.setTextColor(R.id.key_tv, payFeeColor);
                ((TextView)helper.getView(R.id.key_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                helper.setText(R.id.name_tv, item.getName());
                helper.setText(R.id.key_tv, item.getKey());
                break;
            case 4:
                helper.setText(R.id.name_tv, item.getName());
                subChannelItemLayout(helper, item);
                break;
            case 5:
                helper.setTextColor(R.id.key_tv, otherColor);
                ((TextView)helper.getView(R.id.key_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                helper.setText(R.id.name_tv, item.getName());
                helper.setText(R.id.voucher_title_tv, item.getTitle());
                helper.setText(R.id.key_tv, item.getKey());
                helper.getView(R.id.vo_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "myetf://voucher/choose?voucher=" + item.getHideValue();
                        if(!StringUtils.isEmpty(paytype)){
                            url+=("&paytype="+paytype);
                        }
                        Routers.open(mContext, url);

                    }
                });
                break;
            case 6:
                helper.setTextColor(R.id.key_tv, otherColor);
                ((TextView)helper.getView(R.id.key_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                helper.setText(R.id.name_tv, item.getName());
                helper.setText(R.id.voucher_title_tv, item.getTitle());
                // Type 6 passes no voucher, so paytype, if present, starts the query with '?'
                // instead.
                helper.getView(R.id.vo_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "myetf://voucher/choose";
                        if(!StringUtils.isEmpty(paytype)){
                            url = url + "?paytype="+paytype;
                        }
                        Routers.open(mContext, url);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the channel models from a pipe-separated id list and marks one as selected; e.g.
     * "1|3|5" with current "3" selects 3, with "0" selects 1, and with "7" selects none. An empty
     * channels string gives an empty list; otherwise currentChannel must parse as an integer or
     * parseInt throws NumberFormatException.
     */
    private List<PayChannel> channelList(String channels, String currentChannel) {
        List<PayChannel> channelList = new ArrayList<>();
        if (!StringUtils.isEmpty(channels)) {
            // The bar is escaped because split takes a regex, in which a bare | would match the
            // empty string.
            String[] cs = channels.split("\\|");
            PayChannel channel = null;
            for (int i = 0; i < cs.length; i++) {
                String channelId = cs[i];
                Integer currentId = Integer.parseInt(currentChannel);
                // Only a current id of 0 selects the first entry; the currentId != 0 check in the
                // next branch keeps a later channel literally named "0" from also being selected.
                if (currentId == 0 && i == 0) {
                    channel = new PayChannel(channelId, true);
                    channelList.add(channel);
                } else if (currentChannel.equals(channelId) && currentId != 0) {
                    channel = new PayChannel(channelId, true);
                    channelList.add(channel);
                } else {
                    channel = new PayChannel(channelId, false);
                    channelList.add(channel);
                }
            }
        }
        return channelList;
    }

    /**
     * Rebuilds the nested horizontal list on every bind from the row's key and value, with a new
     * PayChannelAdapter each time.
     */
    private void subChannelItemLayout(BaseViewHolder helper, PayData item) {
        //二级布局
        List<PayChannel> subitemBeanList = channelList(item.getKey(), item.getValue());
        RecyclerView recyclerView = helper.getView(R.id.pay_channel_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        PayChannelAdapter adapter = new PayChannelAdapter(mContext, subitemBeanList);
        recyclerView.setAdapter(adapter);
        // Selection is single because all channels are cleared before the tapped one is marked.
        // Writing its id into the row's value and then calling the outer adapter's
        // notifyDataSetChanged makes the next bind rebuild the nested list from that value, so the
        // stored value decides what shows as selected.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (PayChannel c : (List<PayChannel>) adapter1.getData()) {
                c.setSelected(false);
            }
            PayChannel bean = (PayChannel) adapter1.getItem(position);
            bean.setSelected(true);
            item.setValue(bean.getChannel());
            notifyDataSetChanged();

        });
    }

}
