/*
 * Binds a user page from typed items, with each type mapped to its own layout in the constructor.
 * Only types 2 and 3 fill in data. Type 2 shows the balance, today's bonus, the avatar and the
 * voucher count, and reports clicks on four views. Type 3 shows a name and a description. Types 1
 * and 4 show their layouts unchanged.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.UserSectionBean;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.MyUtils;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MySectionAdapter extends BaseMultiItemQuickAdapter<UserSectionBean.Item, BaseViewHolder> {
    public MySectionAdapter(Context context, List<UserSectionBean.Item> data) {
        super(data);
        // mContext is assigned here from the argument, so ImageLoaderUtil in convert receives this
        // context.
        mContext = context;
        addItemType(1, R.layout.layout_my_section_logout_item);
        addItemType(2, R.layout.layout_my_section_login_item);
        addItemType(3, R.layout.layout_my_section_item);
        addItemType(4, R.layout.layout_my_section_empty_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSectionBean.Item item) {

        switch (item.getItemType()) {
            case 1:
                break;
            case 2:
                helper.setText(R.id.balance_tv, MyUtils.formatFloat(item.getBalance()));
                // Today's bonus is formatted with the pattern "#0", while the balance goes through
                // formatFloat.
                helper.setText(R.id.todaybonus_tv, MyUtils.format(item.getTodaybonus(), "#0"));
                ImageView img = helper.getView(R.id.user_avatarurl);

                ImageLoaderUtil.LoadImage(mContext, item.getAvatarurl(), img);
                // A null voucher count shows "-" instead of the text "null" that string
                // concatenation would produce.
                if (item.getVoucherNum() == null) {
                    helper.setText(R.id.voucher_tv, "-");
                } else {
                    helper.setText(R.id.voucher_tv, item.getVoucherNum() + "");

                }

                // These four views are reported as child clicks to whatever
                // OnItemChildClickListener the owner sets.
                helper.addOnClickListener(R.id.user_avatarurl);
                helper.addOnClickListener(R.id.income_btn);
                helper.addOnClickListener(R.id.income2_btn);
                helper.addOnClickListener(R.id.voucher_btn);

                break;
            case 3:
                helper.setText(R.id.my_section_name_tv, item.getName());
                helper.setText(R.id.my_section_desc_tv, item.getDesc());
                break;
            case 4:
                break;
        }
    }
}
