/*
 * Binds stock search results into the stock list item layout, showing the name, code, a type tag,
 * the latest price, the change rate and a watchlist button on each row. The constructor runs
 * Dagger injection through DaggerHttpComponent, so the presenter field is filled before any row is
 * bound. convert restyles every view on each bind, so recycled rows never keep an earlier item's
 * look. Taps on the watchlist button come back to onItemChildClick, which either opens
 * registration or hands the tap to the hosting SearchMainActivity.
 */
package ai.tick.www.etfzhb.info.ui.adapter;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.search.SearchMainActivity;
import ai.tick.www.etfzhb.info.ui.search.SearchStocksPresenter;
import ai.tick.www.etfzhb.ui.login.RegisterActivity;
import ai.tick.www.etfzhb.utils.CodeUtitls;
import ai.tick.www.etfzhb.utils.MyUtils;
import ai.tick.www.etfzhb.utils.TextViewsUtils;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class StocksSearchAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    @Inject
    SearchStocksPresenter resultStocksPresenter;
    /**
     * Stored from the constructor and used in convert for the rate colours; onItemChildClick uses
     * the base class's mContext instead.
     */
    private Context context;

    public StocksSearchAdapter(Context context, List<StockBean> data) {
        super(R.layout.layout_stocks_list_item, data);
        // Injection runs here, after super, with the application-wide component from App, so the
        // presenter field is set once the constructor returns.
        initInjector(App.getInstance().getApplicationComponent());
        this.context = context;
    }

    public void initInjector(ApplicationComponent component) {
        DaggerHttpComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean item) {
        // Registers the watchlist button as a child-click target; without it, taps on the button
        // never reach onItemChildClick.
        helper.addOnClickListener(R.id.btn_selected);
        helper.setText(R.id.stocks_name_tv, item.getName());
        helper.setText(R.id.stocks_code_tv, CodeUtitls.getOldCode(item.getCode()));
        // Type codes 1, 2, 3 and 0 each get their own tag text, colour and background, and any
        // other code clears the tag. Every branch replaces this placeholder when now is non-null,
        // and the price view is hidden when now is null.
        String nowValue = "-";
        //判断是否是etf
        if (item.getType() == 1) {
            // 基金标签
            TextView textView = helper.getView(R.id.stocks_type_tv);
            textView.setText("ETF");
            textView.setTextColor(textView.getResources().getColor(R.color.text_org_2));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.big_radius_etf_btn_shape));
            // 最新
            if (item.getNow() != null)
                nowValue = MyUtils.getDecimalFormatVol(item.getNow());
        } else if (item.getType() == 2) {
            // 基金标签
            TextView textView = helper.getView(R.id.stocks_type_tv);
            textView.setText("LOF");
            textView.setTextColor(textView.getResources().getColor(R.color.text_org));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.big_radius_lof_btn_shape));
            // 最新
            if (item.getNow() != null)
                nowValue = MyUtils.getDecimalFormatVol(item.getNow());
        } else if (item.getType() == 3) {
            // 股票标签
            TextView textView = helper.getView(R.id.stocks_type_tv);
            textView.setText("股票");
            textView.setTextColor(textView.getResources().getColor(R.color.blue_b6));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.s_btn_shape));
            // 最新
            if (item.getNow() != null)
                nowValue = MyUtils.getDecimalFormatVol(item.getNow());
        } else if (item.getType() == 0) {
            // 指数标签
            TextView textView = helper.getView(R.id.stocks_type_tv);
            // Index rows (type 0) format the latest value with getFormat2Price on its float value,
            // while every other type uses getDecimalFormatVol.
            textView.setText("指数");
            textView.setTextColor(textView.getResources().getColor(R.color.text_blue_2));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.big_radius_index_btn_shape));
            // 最新
            if (item.getNow() != null)
                nowValue = MyUtils.getFormat2Price(item.getNow().floatValue());
        } else {
            // Unknown type codes clear the tag text and background, so a recycled view does not
            // show the previous row's tag.
            TextView textView = helper.getView(R.id.stocks_type_tv);
            textView.setText("");
            textView.setBackground(null);
            // 最新
            if (item.getNow() != null)
                nowValue = MyUtils.getDecimalFormatVol(item.getNow());
        }

        // A 12-character name is drawn at 13sp, and a null or 10-character name at 15sp; both
        // branches set the size so recycled rows are reset.
        if (item.getName() != null && item.getName().length() > 10)
            ((TextView) helper.getView(R.id.stocks_name_tv)).setTextSize(13f);
        else
            ((TextView) helper.getView(R.id.stocks_name_tv)).setTextSize(15f);

        // Only selected == 1 counts as already added. Both branches set text, colour and
        // background, so a recycled button always matches the current item.
        if (item.getSelected() == 1) {
            TextView textView = helper.getView(R.id.btn_selected);
            textView.setText("已自选");
            textView.setTextColor(textView.getResources().getColor(R.color.black_a3));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.channel_radius_dis_btn_shape));
        }else {
            TextView textView = helper.getView(R.id.btn_selected);
            textView.setText(" + 自选");
            textView.setTextColor(textView.getResources().getColor(R.color.main_btn));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.main_channel_radius_btn_shape));
        }
        //价格
        if (item.getNow() == null) {
            // setGone with false sets the price view to GONE, so the row collapses instead of
            // leaving a blank gap.
            helper.setGone(R.id.price_tv, false);
        } else {
            helper.setText(R.id.price_tv, nowValue);
            helper.setVisible(R.id.price_tv, true);
        }

        if (item.getRate() != null) MyUtils.getFormatPercent(item.getRate());
        //涨跌幅
        TextView textView = helper.getView(R.id.rate_tv);
        if (item.getRate() == null) {
            helper.setGone(R.id.rate_tv, false);
        } else {
            helper.setVisible(R.id.rate_tv, true);
            // The rate is compared with 0f and given one of the colours k_d1, k_d2 or black_a3.
            // Read as a DecimalFormat pattern, +#0.00%;-#0.00% turns 0.0123 into +1.23% and -0.005
            // into -0.50%.
            TextViewsUtils.setColorValueFormat(textView, item.getRate().floatValue(), 0f, "+#0.00%;-#0.00%", context.getResources().getColor(R.color.k_d1), context
                    .getResources().getColor(R.color.k_d2), context.getResources().getColor(R.color.black_a3));
        }

        // Each bind sets the same listener again, and no child-click handler exists until the
        // first row is bound.
        setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // With no logged-in UID the user goes to RegisterActivity; otherwise the tap is passed on
        // with code 3, which needs mContext to be a SearchMainActivity, or the cast throws
        // ClassCastException.
        if (UUIDUtils.getLoggedUID() == null)
            RegisterActivity.launch(mContext);
        else
            ((SearchMainActivity) mContext).submitData(adapter, view, position, 3);
    }

}
