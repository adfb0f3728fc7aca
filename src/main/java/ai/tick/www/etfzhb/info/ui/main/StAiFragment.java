/*
 * Shows an AI prompt screen whose title, subtitle, input hint and suggestion tags come from an
 * AiCfg read through SysConfUitls. initData uses the cached config if there is one. Otherwise it
 * asks the presenter to fetch it, and loadCfg then stores the result and fills the screen, or
 * shows default tags when the result is null. Tapping a tag opens a route built from the config's
 * url with the tag text appended as msg. Tapping the input area opens the same url with input=1.
 * Neither tap does anything while aiCfg is null.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.AiCfg;
import ai.tick.www.etfzhb.info.bean.SystemBean;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.component.DaggerHttpComponent;
import ai.tick.www.etfzhb.info.ui.base.BaseFragment;
import ai.tick.www.etfzhb.utils.SysConfUitls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.github.mzule.activityrouter.router.Routers;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class StAiFragment extends BaseFragment<StAiPresenter> implements StAiContract.View {

    private static final String TAG = StAiFragment.class.getSimpleName();

    @BindView(R.id.tag_container)
    TagContainerLayout mTagContainer;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;

    @BindView(R.id.et_input)
    EditText mEtInput;

    private List<String> tags;

    /**
     * Config used to build routes. It is null until found in the cache or fetched, and stays null
     * if loadCfg received no config.
     */
    private AiCfg aiCfg ;

    /**
     * The arguments bundle is empty because the fragment reads no arguments.
     */
    public static StAiFragment newInstance() {
        Bundle args = new Bundle();
        StAiFragment fragment = new StAiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void loadModulePerms() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_st_ai;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    /**
     * Reads the config again instead of using aiCfg. If none is cached it returns and leaves the
     * views unchanged, including any default tags already set. Empty text values keep the layout's
     * existing text. An empty or missing tag list falls back to two built-in prompts.
     */
    private void loadDataAndBindView(){
        AiCfg aiConfg= SysConfUitls.getAiConfg();
        if (aiConfg==null){
            return;
        }
        if (!TextUtils.isEmpty(aiConfg.getTitle())){
            mTvTitle.setText(aiConfg.getTitle());
        }
        if (!TextUtils.isEmpty(aiConfg.getSubTitle())){
            mTvSubtitle.setText(aiConfg.getSubTitle());
        }
        if (!TextUtils.isEmpty(aiConfg.getBtnDesc())){
            mEtInput.setHint(aiConfg.getBtnDesc());
        }
        List<String> tags = aiConfg.getList();
        if (tags!=null&&!tags.isEmpty()){
            mTagContainer.setTags(tags);
        }
        else {
            List<String> tags2 = new ArrayList<>();
            tags2.add("生成一个大小盘轮动策略");
            tags2.add("推荐一个经典全天候策略");
            mTagContainer.setTags(tags2);
        }
    }

    private void initTagContainerStyle() {
        // The listener reads aiCfg at click time, so a config fetched after registration is still
        // used.
        mTagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (aiCfg == null) {
                    return;
                }
                // The tag text is joined with &. For a config url "U?a=1" and tag "T" the route is
                // "U?a=1&msg=T", so the url is expected to carry a query already.
                Routers.open(mContext, String.format("%s&msg=%s", aiCfg.getUrl(),text));
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @Override
    public void initData() {
        aiCfg = SysConfUitls.getAiConfg();
        // With no cached config the screen is filled later by loadCfg, and the tag container stays
        // as laid out until then.
        if (aiCfg == null){
            //没有缓存，远程获取
            mPresenter.systemCfg(AppUpdateUtils.getVersionName(getContext()));
            return;
        }
        tags = aiCfg.getList();
        //设置标签点击事件
        initTagContainerStyle();
        //加载数据并绑定视图
        loadDataAndBindView();

    }

    /**
     * Both the container and the EditText route here, so tapping either one opens the AI page in
     * input mode instead of typing locally.
     */
    @OnClick({R.id.ll_input_container, R.id.et_input})
    void toAi(){
        if (aiCfg == null) {
            return;
        }
        Routers.open(mContext, String.format("%s&input=1", aiCfg.getUrl()));

    }


    @Override
    public void loadCfg(SystemBean systemBean) {
        // A fetched config is saved before it is read back, so getAiConfg can return its AiCfg and
        // loadDataAndBindView below fills the screen from it.
        if (systemBean!=null) {
            SysConfUitls.setSysConf(systemBean);
            aiCfg = SysConfUitls.getAiConfg();
        }else {
            // On failure three default tags are shown. If no config is cached, loadDataAndBindView
            // then returns early and these tags stay.
            tags = new ArrayList<>();
            tags.add("生成一个大小盘轮动策略");
            tags.add("推荐个经典全天候策略");
            tags.add("多行业轮动结合20日和120日均线的双均线动量策略");
            mTagContainer.setTags(tags);
        }
        // Registered here as well, because initData returns before registering when no config is
        // cached.
        initTagContainerStyle();
        loadDataAndBindView();
    }
}
