/*
 * Binds rotation list entries: name, converted code, tag, a days-on-list label and a return
 * colored against a 0.0 threshold. Tag and stock views are registered for child clicks, so the
 * host can react to either part of the row.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.RotationList;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoListResultAdapter extends BaseQuickAdapter<RotationList.RotationDto, BaseViewHolder> {


    private Context context;
    public RoListResultAdapter(Context context, List<RotationList.RotationDto> items) {
        super(R.layout.layout_rotation_list_result, items);
        this.context=context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final RotationList.RotationDto item) {

        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.code_tv, CodeUtitls.getOldCode(item.getCode()));
        helper.setText(R.id.ro_name_tv,item.getTag());

        // Days above 1 show the count in black_a3, while 1 or fewer get a fixed label in org_c1;
        // for example, 4 shows the count and 1 shows the label.
        if(item.getDays().intValue()>1){
            helper.setText(R.id.ro_days_tv,String.format("入榜天数：%s",item.getDays()));
            helper.setTextColor(R.id.ro_days_tv, context.getResources().getColor(R.color.black_a3));
        }else{
            helper.setText(R.id.ro_days_tv,"新入榜");
            helper.setTextColor(R.id.ro_days_tv, context.getResources().getColor(R.color.org_c1));
        }

        TextView tv=helper.getView(R.id.rate_tv);

        String val;

        if(item.getRet()==null)
            val="-";
        else
            val= MyUtils.getFormatPercent(item.getRet().floatValue());

        // A null ret shows "-" in black_a1. Otherwise setColorValueFormat writes and colors the
        // value against a 0.0 threshold using the pattern "#0.00%;-#0.00%", under which 0.0123
        // reads 1.23% and -0.05 reads -5.00%.
        if(item.getRet()==null){
            helper.setText(R.id.rate_tv, val);
            helper.setTextColor(R.id.rate_tv,context.getResources().getColor(R.color.black_a1));
        }else{
            TextViewsUtils.setColorValueFormat(tv,item.getRet().floatValue(),0.0F,
                    "#0.00%;-#0.00%",context.getResources()
                            .getColor(R.color.k_d1), context.getResources()
                            .getColor(R.color.k_d2), context.getResources()
                            .getColor(R.color.black_a1));

        }



        // Both areas report through the adapter's child click listener.
        helper.addOnClickListener(R.id.tag_v);
        helper.addOnClickListener(R.id.stock_v);


    }
}
