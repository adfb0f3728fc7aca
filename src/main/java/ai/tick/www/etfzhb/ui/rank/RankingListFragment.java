/*
 * Hosts two ranking boards, monthly and overall, in a segmented tab bar and fetches the data for
 * the selected one. onCreateView builds one ItemListFragment per mPager entry and hands them to
 * the tab layout; selecting a tab sets type and calls fetchData. lazyLoad, driven by the
 * LazyFragment base, fetches the current type as well. Results are not passed to a child directly:
 * they are posted on the EventBus as a RankingListMessageEvent tagged with the requested type, and
 * each child keeps only its own. A centered progress bar covers the activity while a request runs.
 */
package ai.tick.www.etfzhb.ui.rank;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.event.RankingListMessageEvent;
import ai.tick.www.etfzhb.utils.LazyFragment;
import ai.tick.www.etfzhb.utils.TickaiClient;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RankingListFragment extends LazyFragment {
    private View view;

    @BindView(R.id.tl_4)
    SegmentTabLayout mTabLayout_3;

    /**
     * Each entry is title, board type and count; the type at index 1 is what each child filters
     * events on.
     */
    private String[][] mPager = {{"月榜", "1", "50"}, {"总榜", "0", "50"}};
    private String[] mTitles = {"月榜", "总榜"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private volatile boolean isNotConnected = false;
    /**
     * Only one bar is tracked; createProgressBar removes the previous one before adding a new one.
     */
    private ProgressBar mProBar;

    /**
     * Board to load; 1 matches the first tab, so the first lazy load fetches the monthly board.
     */
    private int type = 1;

    @OnClick(R.id.rank_help_layout)
    void scoreHelp(){
        showAlerDialog(getView());
    }
    /**
     * Explains how the score is computed, with a worked example; the positive button's text color
     * is set after the dialog is shown.
     */
    private void showAlerDialog(View view){
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle("提示")
                .setMessage("评分是衡量风险调整后收益的指标，是排行榜的排名依据，计算公式为：评分 = （收益 - 0.5*最大回撤）*100 \n\n" +
                        "如某用户近一个月收益5%，期间的最大回撤为3%，则该用户评分 = 5 - 0.5*3 = 3.5\n")
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(view.getResources().getColor(R.color.portfolio_detail_btn));
    }

    public static RankingListFragment getInstance() {

        return new RankingListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view and the child fragments are created once; later calls return the cached view,
        // so fragments is not filled twice.
        if(view != null){
            return view;
        }
        if(view == null){
            view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
            ButterKnife.bind(this, view);
        }

        for (String[] i : mPager) {
            ItemListFragment ifm = ItemListFragment.getInstance(Integer.parseInt(i[1]));
            fragments.add(ifm);
        }
        // The children are given with a container id, so switching tabs also switches which child
        // is shown there.
        mTabLayout_3.setTabData(mTitles, getActivity(), R.id.sf1_change, fragments);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the monthly board, type 1; position 1 is the overall board, type
                // 0, as in mPager.
                if(position == 0){
                    type = 1;
                }else {
                    type = 0;
                }
                fetchData(type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        return view;
    }


    /**
     * The parameter shadows the field and the callbacks capture it, so the event carries the type
     * that was requested even if the tab changes before the reply.
     */
    private void  fetchData(int type){

        createProgressBar();
        RequestParams params = new RequestParams();
        params.put("type",type);
        params.put("num",50);
        TickaiClient.postWithAuth("rankinglist", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Posting is skipped once the fragment is detached; the bar is removed either way.
                if(isAdded()){
                    EventBus.getDefault().post(new RankingListMessageEvent(response,200, type));
                }
                removeeProgressBar();
            }

            // Both failure overloads only remove the bar; no event is posted, so the children keep
            // what they already show.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                removeeProgressBar();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                removeeProgressBar();
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Fetches only while attached, since createProgressBar needs getActivity.
        if(this.isAdded()){
            fetchData(type);
        }
    }

    @Override
    protected void stopLoad() {

    }

    /**
     * Adds the bar over the activity's content frame, wrap-sized and centered.
     */
    private void createProgressBar(){
        removeeProgressBar();
        FrameLayout layout = getActivity().findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProBar = new ProgressBar(getActivity());
        mProBar.setLayoutParams(layoutParams);
        mProBar.setVisibility(View.VISIBLE);
        layout.addView(mProBar);
    }
    private void removeeProgressBar(){
        // Does nothing when no bar exists yet or it is already detached.
        if(mProBar != null && mProBar.getParent() != null){
            ((ViewGroup) mProBar.getParent()).removeView(mProBar);
        }
    }
}
