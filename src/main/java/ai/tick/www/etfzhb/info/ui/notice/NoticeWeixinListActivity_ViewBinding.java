/*
 * Finds the activity's annotated views in a root view and assigns them to its fields, then
 * resolves the three bound colors with ContextCompat. unbind clears the view fields and then the
 * base class's bindings. Each binding object serves one target and can be unbound once.
 */
package ai.tick.www.etfzhb.info.ui.notice;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.base.BaseActivity_ViewBinding;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NoticeWeixinListActivity_ViewBinding extends BaseActivity_ViewBinding{
    private NoticeWeixinListActivity target;
    public NoticeWeixinListActivity_ViewBinding(NoticeWeixinListActivity target) {
        // With no root given, the search starts from the window's decor view, so setContentView
        // must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeWeixinListActivity_ViewBinding(NoticeWeixinListActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type, and the field
        // name is put in the error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", CommonTitleBar.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.mStRecyclerView = Utils.findRequiredViewAsType(source, R.id.mStRecyclerView, "field 'mStRecyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.mPfRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPfRecyclerView, "field 'mPfRecyclerView'", RecyclerView.class);
        target.stV=Utils.findRequiredView(source, R.id.weixin_st_v, "field 'stV'");
        target.pfV= Utils.findRequiredView(source, R.id.weixin_pf_v, "field 'pfV'");
        target.mLimitTv=Utils.findRequiredViewAsType(source,R.id.limit_text_tv,"field 'mLimitTv'",TextView.class);
        // Colors are read from the root view's context and stored as int color values, not
        // resource ids.
        Context context = source.getContext();
        target.text_deep_black = ContextCompat.getColor(context, R.color.black_a1);
        target.text_gray_b = ContextCompat.getColor(context, R.color.black_a3);


        target.submit_able = ContextCompat.getColor(context, R.color.org_c1);

    }
    @Override
    public void unbind() {
        NoticeWeixinListActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;



        target.mPtrFrameLayout= null;
        target.mStRecyclerView=null;
        target.scrollView= null;
        target.mPfRecyclerView=null;
        target.stV=null;
        target.pfV=null;
        target.mLimitTv=null;




        // The base bindings are released after this class's fields are cleared.
        super.unbind();
    }

}
