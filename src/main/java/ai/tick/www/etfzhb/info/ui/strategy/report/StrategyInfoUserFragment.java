/*
 * Shows the author card of a strategy: avatar, nickname, subscriber count, a message button and an
 * expandable description. initData looks up the strategy by the stid argument in
 * Constants.sInfoMap. When it is found, setValues fills the views, turns anchor tags in the
 * description into markdown-style links and decides visibility through setFollowStyle. Tapping the
 * avatar or nickname opens either the logged-in user's own detail page or the author's home route.
 * The message button requires membership and otherwise opens a payment prompt. The cached strategy
 * and author uid are state that the handlers share.
 */
package ai.tick.www.etfzhb.info.ui.strategy.report;

import ai.tick.www.etfzhb.Constants;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.asyncTask.ShowPay;
import ai.tick.www.etfzhb.info.bean.StrategyInfo;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.info.ui.strategy.list.StrategyInfoActivity;
import ai.tick.www.etfzhb.info.ui.web.WebViewActivity;
import ai.tick.www.etfzhb.ui.user.UserDetailActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.ImageLoaderUtil;
import ai.tick.www.etfzhb.utils.UUIDUtils;
import ai.tick.www.etfzhb.utils.VipUtitls;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.mzule.activityrouter.router.Routers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrategyInfoUserFragment extends BaseFragment {
    @BindView(R.id.nickname_tv)
    TextView mNicknameTv;

    @BindView(R.id.status_tv)
    TextView mStatusTv;

    @BindView(R.id.avatarurl_iv)
    ImageView mAvatarurlIv;

    @BindView(R.id.desc_tv_chg)
    TextView mdescTVchg;


    @BindView(R.id.send_msg_tv)
    TextView sendMsgTV;

    @BindView(R.id.desc_tv)
    ExpandableTextView mDescTv;


    @BindColor(R.color.org_c4)
    int ableColor;
    @BindColor(R.color.org_c1)
    int ableTextColor;
    @BindColor(R.color.black_a3)
    int disTextColor;
    @BindDrawable(R.drawable.pf_radius_dis_btn_shape)
    Drawable disableColor;



    private String stid;
    /**
     * Author uid of the strategy, set in setValues and null until then.
     */
    private String stratgyUid;
    private StrategyInfo strategyInfo;


    public static StrategyInfoUserFragment newInstance(String stid) {


        Bundle bundle = new Bundle();
        StrategyInfoUserFragment fragment = new StrategyInfoUserFragment();
        bundle.putString("stid", stid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(View rootView, Bundle inState) {

    }

    /**
     * 设置订阅人数与发消息按钮的显示状态
     */
    public void setFollowStyle() {

        // Staff see the subscriber count and skip the remaining checks, so the message button
        // keeps its current visibility for them.
        boolean flag = AuthUitls.isStaff();
        if (flag){
            // 运营人员，都展示
            mStatusTv.setVisibility(View.VISIBLE);
            return;
        }


        // Requires setValues to have run, since stratgyUid is set there.
        boolean isMe = stratgyUid.equals(UUIDUtils.getLoggedUID());
        // The count is hidden only on other users' strategies flagged vip or svip; the owner
        // always sees it.
        if (!isMe && (strategyInfo.getVip() == 1 || strategyInfo.getSvip() == 1)){
            mStatusTv.setVisibility(View.GONE);
        }else {
            mStatusTv.setVisibility(View.VISIBLE);
        }


        if (isMe){
            sendMsgTV.setVisibility(View.GONE);
        }
    }
    /**
     * Lets the host update the count after initData. It uses the same format as setValues; for
     * example, 12 gives "12 人订阅".
     */
    public void setFollowNum(int followNum){
        mStatusTv.setText(String.format("%s 人订阅",followNum));
    }



    @OnClick({R.id.avatarurl_iv, R.id.nickname_tv})
    void toUserHome() {
        if (strategyInfo == null) {
            return;
        }
        // A null uid becomes "-1", so equals has a non-null receiver and the tap is treated as
        // someone else's strategy.
        String userLoggedUID = stratgyUid == null ? "-1" : stratgyUid;
        boolean me = userLoggedUID.equals(UUIDUtils.getLoggedUID());
        if (me){
            startActivity(new Intent(mContext, UserDetailActivity.class));
        }else {
            // Uses strategyInfo.getUid(), the same value that setValues cached in stratgyUid.
            String url = String.format("myetf://user/home?uid=%s",strategyInfo.getUid());
            Routers.open(mContext,url);
        }

    }

    @Override
    public void initData() {
        // Without arguments or a cached strategy, the views keep their layout defaults and
        // setFollowStyle is not called.
        if (getArguments() == null){
            return;
        }
        stid = getArguments().getString("stid");
        strategyInfo = Constants.sInfoMap.get(stid);


        if (null == strategyInfo){
            return;
        }

        setValues();
    }

    private void setValues() {

        StrategyInfo strategyInfo = this.strategyInfo;
        stid = strategyInfo.getStid();
        stratgyUid = strategyInfo.getUid();
        String header = strategyInfo.getAvatarurl();

        ImageLoaderUtil.LoadImage(getContext(), header, mAvatarurlIv);
        String nickname = strategyInfo.getNickname();
        strategyInfo.getStatus();
        if (!StringUtils.isEmpty(nickname)) {
            mNicknameTv.setText(nickname);
            if (nickname.contains("(已销户)")) {
                sendMsgTV.setVisibility(View.GONE);
            }
        }

        String description = strategyInfo.getDescription();

        // The description is shown either when the strategy is a member one and the viewer's
        // isVip() is non-negative, or when the strategy's vip is 0. Any other case shows the
        // members-only text.
        if (strategyInfo.getVip() == 1 && VipUtitls.isVip() >= 0) {
            if (!StringUtils.isEmpty(description)) {
                // Anchor tags become markdown links first, then Html.fromHtml strips the remaining
                // markup. The trimmed plain text of mdescTVchg is what the expandable view
                // receives.
                String parserdContent = parserData(description);
                mdescTVchg.setText(Html.fromHtml(parserdContent));


                if (!TextUtils.isEmpty(mdescTVchg.getText())) {
                    mDescTv.setContent(mdescTVchg.getText().toString().trim());
                }
                // The description collapses after three lines, and link taps open the tapped link
                // content in WebViewActivity.
                mDescTv.setExpandableLineCount(3);
                mDescTv.setLinkClickListener((type, content, selfContent) ->
                        WebViewActivity.launch(mContext,content, selfContent));
            } else {
                mDescTv.setText("没有策略简介哦");
            }
        } else if (strategyInfo.getVip() == 0){
            if (!StringUtils.isEmpty(description)) {
                String parserdContent = parserData(description);
                mdescTVchg.setText(Html.fromHtml(parserdContent));


                if (!TextUtils.isEmpty(mdescTVchg.getText())) {
                    mDescTv.setContent(mdescTVchg.getText().toString().trim());
                }
                mDescTv.setExpandableLineCount(3);
                mDescTv.setLinkClickListener((type, content, selfContent) ->
                        WebViewActivity.launch(mContext,content, selfContent));
            } else {
                mDescTv.setText("没有策略简介哦");
            }
        }else {
            mDescTv.setText("会员可见");
        }

        mDescTv.setNeedSelf(true);


        int followNum = strategyInfo.getFollownum();


        mStatusTv.setText(String.format("%s 人订阅",followNum));


        // The count is drawn in the disabled text color for every viewer.
        mStatusTv.setTextColor(disTextColor);

        setFollowStyle();
    }

    // 将 <a href=...> 链接替换为 markdown 形式的网页链接
    private String parserData(String desc) {
        // Matches a whole anchor element whose href value sits in matching quotes (the
        // backreference \1), non-greedily up to the first closing tag.
        Pattern p_script = Pattern.compile("<[Aa]\\s+(?:[^>]*?\\s)?href\\s*=\\s*(['\"]).+?\\1(?:\\s[^>]*)?>.+?</[Aa]>",
                Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(desc);
        // Text between matches is copied as is, and each matched anchor is replaced by "
        // [label](href) ", which drops its inner text. For example, x <a href='u'>t</a> y becomes
        // x  [网页链接](u)  y.
        StringBuffer sb = new StringBuffer();
        int last = 0;
        while (m_script.find()) {
            int start = m_script.start();
            int end = m_script.end();
            sb.append(desc, last, start);
            String link = m_script.group();

            // Group 1 keeps the quotes. A single-quoted value loses its first and last characters,
            // and the replace below removes double quotes.
            Pattern pa = Pattern.compile("\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))", Pattern.CASE_INSENSITIVE);
            Matcher ma = pa.matcher(link);
            boolean m = ma.find();
            // If no href is found or its value is empty, the anchor is dropped with nothing in its
            // place, since last still advances to end.
            if (m) {
                //markDown
                String gr = ma.group(1);
                if (!TextUtils.isEmpty(gr)) {
                    if (gr.startsWith("'")) {
                        gr = gr.substring(1, gr.length() - 1);
                    }
                    gr = gr.replace("\"", "");
                    String format = String.format("[网页链接](%s)", gr);
                    sb.append(" ").append(format).append(" ");
                }
            }
            last = end;
        }
        // Copies the tail after the last anchor; with no anchors the input is returned unchanged.
        sb.append(desc, last, desc.length());
        return sb.toString();
    }
    @OnClick(R.id.send_msg_tv)
    public void sendMsg(){
        // A non-member, meaning both isSVip() and isVip() are negative, gets the payment prompt
        // with type 20 and stops here.
        if (!(VipUtitls.isSVip()>=0) && !(VipUtitls.isVip() >=0)){
            int tipType = 20;
            String action = "给主理人发消息";
            String authContent = "为避免骚扰信息，本功能只对会员开放";
            String title = action;
            String paymentDescription = title;
            ShowPay.toPay(getContext(),tipType,paymentDescription,authContent, true);
            return;
        }
        // Requires the host activity to be StrategyInfoActivity; any other host throws
        // ClassCastException.
        StrategyInfoActivity activity = (StrategyInfoActivity)mContext;
        activity.inPerm();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_strategy_user_info;
    }



    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
