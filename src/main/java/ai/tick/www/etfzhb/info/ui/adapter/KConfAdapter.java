/*
 * Binds K-line chart setting rows grouped under section headers, each row showing a title plus,
 * depending on its style, a description, a switch or a settings button. Toggling a row's switch
 * stores the new state on the row's KLineConf.Item. When the new state differs from the stored
 * one, it also sets a static KLineParams change flag and posts a KLineUpdateMessageEvent on the
 * default EventBus. The shared flags and the event are the only ways a change leaves this adapter.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.KLineUpdateMessageEvent;
import ai.tick.www.etfzhb.info.bean.KLineConf;
import ai.tick.www.etfzhb.info.bean.KLineConfSection;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.stockChart.KLineParams;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KConfAdapter extends BaseSectionQuickAdapter<KLineConfSection, BaseViewHolder> {

    private Context mContext;

    public KConfAdapter(Context context, int layoutResId, int sectionHeadResId, List<KLineConfSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, KLineConfSection item) {
        helper.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, KLineConfSection item) {
        KLineConf.Item bean = item.t;
        helper.setText(R.id.name, bean.getTitle());
        Switch aSwitch = helper.getView(R.id.off_btn);
        //设置switch按钮的监听
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When isShow() is null no flag is set and nothing is posted, but the new state is
                // still stored below.
                if (bean.isShow() != null) {
                    if (isChecked != bean.isShow()) {
                        // Adapter positions count section headers too. Positions above 5 set
                        // IS_CHILD_CHG and positions 3 to 5 set IS_MAIN_CHG, so a row at position
                        // 4 sets IS_MAIN_CHG. Positions 0 to 2 set neither flag but still post the
                        // event.
                        if (helper.getAdapterPosition() > 5) {
                            KLineParams.IS_CHILD_CHG = true;
                        } else if (helper.getAdapterPosition() <= 5 && helper.getAdapterPosition() >= 3) {
                            KLineParams.IS_MAIN_CHG = true;
                        }
                        EventBus.getDefault().post(new KLineUpdateMessageEvent(200, bean.getName(), bean.getValue(), bean.getParams(), isChecked));
                    }
                }
                bean.setShow(isChecked);
            }
        });
        // Style picks the row's controls: setVisible(false) keeps the view's space, while
        // setGone(false) removes it from the layout. Style 0 shows click_btn and the description,
        // style 1 shows only the switch, and style 2 shows the settings button plus a switch only
        // when isShow() is set. Any other style leaves the views as the recycled holder had them.
        switch (bean.getStyle()) {
            case 0:
                helper.setVisible(R.id.setting_btn, false);
                helper.setVisible(R.id.click_btn, true);
                helper.setGone(R.id.off_btn, false);
                helper.setGone(R.id.desc, true);
                helper.setText(R.id.desc, bean.getDesc());
                break;
            case 1:
                helper.setGone(R.id.setting_btn, false);
                helper.setVisible(R.id.click_btn, false);
                helper.setGone(R.id.off_btn, true);
                helper.setGone(R.id.desc, false);
                if (bean.isShow()) {
                    aSwitch.setChecked(true);
                } else {
                    aSwitch.setChecked(false);
                }
                break;
            case 2:
                helper.setGone(R.id.setting_btn, true);
                helper.setVisible(R.id.click_btn, false);
                helper.setGone(R.id.desc, false);
                if (bean.isShow() != null) {
                    helper.setGone(R.id.off_btn, true);
                    if (bean.isShow()) {
                        aSwitch.setChecked(true);
                    } else {
                        aSwitch.setChecked(false);
                    }
                } else {
                    helper.setGone(R.id.off_btn, false);
                }
                break;
            default:
                break;
        }
    }
}
