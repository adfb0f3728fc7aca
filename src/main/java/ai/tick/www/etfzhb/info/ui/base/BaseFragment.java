/*
 * A base fragment for the MVP views, tied to the life of its view rather than the fragment: the
 * presenter is attached in onCreateView and detached, with ON_DESTROY emitted, in onDestroyView.
 * It keeps in mSupportVisible whether it is actually on screen, recomputes that on resume, pause,
 * hide and pager hint changes, and passes each change down to resumed child BaseFragments, so
 * nested tabs follow their parent.
 */
package ai.tick.www.etfzhb.info.ui.base;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.widget.SimpleMultiStateView;
import ai.tick.www.etfzhb.utils.PermsUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP base fragment. onCreateView inflates getContentLayout(), binds the views, injects and
 * attaches the presenter, reads the module permissions and calls bindView; onViewCreated then
 * runs initImmersionBar (when enabled), setListener and initData.
 * onSupportVisible/onSupportInvisible report when the fragment becomes shown to or hidden from the
 * user: resumed, not hidden, its pager page selected and its parent fragment visible.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment
        implements BaseContract.BaseView {

    protected T mPresenter;

    /**
     * This holds the hosting activity from onAttach, and toasts and the dialog are skipped while
     * it is null.
     */
    protected Activity mContext;

    protected View mRootView;

    protected SimpleMultiStateView mSimpleMultiStateView;

    protected ImmersionBar mImmersionBar;

    /**
     * These are reread in loadModulePerms each time the view is created, so they refresh whenever
     * the view is rebuilt.
     */
    protected boolean hasPermissions;
    protected boolean hasNewsPermissions;
    protected boolean hasTradePermissions;
    protected boolean hasAgreePermissions;
    protected boolean hasAiIndexPermissions;

    /**
     * The dialog is created on first use and kept across view rebuilds, and it is hidden in
     * onDestroyView.
     */
    private ProgressDialog mLoadingDialog;

    private Unbinder unbinder;

    /**
     * This holds the last visibility sent to the callbacks, and dispatchSupportVisible compares
     * against it so each change fires only once.
     */
    private boolean mSupportVisible;

    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public abstract int getContentLayout();

    public abstract void initInjector(ApplicationComponent appComponent);

    public abstract void bindView(View view, Bundle savedInstanceState);

    /**
     * onViewCreated calls this each time the view is created, so it runs again whenever the view
     * is rebuilt, for example on return from the back stack.
     */
    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity rather than the passed context, so mContext is always an Activity or
        // null.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ON_CREATE is emitted for each view creation, matching the ON_DESTROY emitted in
        // onDestroyView.
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRootView = inflater.inflate(getContentLayout(), container, false);
        // Binding to mRootView means @BindView searches only this fragment's layout, not the whole
        // activity.
        unbinder = ButterKnife.bind(this, mRootView);
        initInjector(App.getInstance().getApplicationComponent());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // This runs after injection and attachView but before bindView, so bindView can read the
        // permission flags.
        loadModulePerms();
        if (mSimpleMultiStateView != null) {
            mSimpleMultiStateView.setonReLoadlistener(new SimpleMultiStateView.onReLoadlistener() {
                @Override
                public void onReload() {
                    onRetry();
                }
            });
        }
        bindView(mRootView, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        setListener();
        // setListener runs before initData here, which is the reverse of the activity base.
        initData();
    }

    protected void loadModulePerms() {
        hasPermissions = PermsUtils.getPermsByModule("market");
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasTradePermissions = PermsUtils.getPermsByModule("trade");
        hasAgreePermissions = PermsUtils.getPermsByModule("agree");
        hasAiIndexPermissions = PermsUtils.getPermsByModule("ai");
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected boolean isImmersionBarEnabled() {
        // The bar is off by default, unlike in the activity base, so a fragment that wants it
        // overrides this.
        return false;
    }

    protected void setListener() {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /**
     * Leaves the screen as the back key would.
     */
    public boolean onBackPressedSupport() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        // Always reports the press as handled, even when there is no activity to forward it to.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is recomputed on resume, because the hint or hidden state may have changed
        // while the fragment was paused.
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause always counts as invisible, and the call is ignored if the fragment is already
        // invisible.
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume the result would be false anyway, and onResume recomputes it later.
        if (isResumed()) {
            dispatchSupportVisible(isShownToUser());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the fragment is resumed, so it is acted on only once
        // resumed and otherwise left to onResume.
        if (isResumed()) {
            dispatchSupportVisible(isShownToUser());
        }
    }

    private boolean isShownToUser() {
        // The fragment must be resumed, not hidden, and have a true user-visible hint, which
        // defaults to true outside a pager.
        if (!isResumed() || isHidden() || !getUserVisibleHint()) return false;
        Fragment parent = getParentFragment();
        // No parent, or a parent that is not a BaseFragment, counts as visible; otherwise the
        // parent's last dispatched state decides. For example, a tab whose page is selected still
        // stays invisible inside a parent that is not visible.
        return !(parent instanceof BaseFragment) || ((BaseFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        // A repeat of the current state is dropped, so onSupportVisible and onSupportInvisible
        // fire once per change.
        if (visible == mSupportVisible) return;
        // The new state is stored before the callbacks and the child loop, so children calling
        // isShownToUser see the parent's new state.
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // getChildFragmentManager throws when the fragment is not added, so the child loop runs
        // only when isAdded is true.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                // Only resumed children are told, and the rest work out their state in their own
                // onResume. A child becomes visible only if its own checks also pass, so an
                // unselected child tab stays hidden when the parent appears.
                if (child instanceof BaseFragment && child.isResumed()) {
                    ((BaseFragment) child).dispatchSupportVisible(visible && ((BaseFragment) child).isShownToUser());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // ON_DESTROY is emitted when the view is destroyed, so bindToLife streams end with the
        // view even while the fragment itself lives on in the back stack.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // The field is cleared so that a second onDestroyView without a new binding does not
            // unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void T(String msg) {
        // Nothing is shown before onAttach has set mContext.
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMsg(String msg) {
        T(msg);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // Nothing is shown when there is no activity or the activity is finishing.
        if (mContext == null || mContext.isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mContext);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Each state method does nothing when no state view has been set.
        if (mSimpleMultiStateView != null) mSimpleMultiStateView.showLoadingView();
    }

    @Override
    public void showNoData() {
        if (mSimpleMultiStateView != null) mSimpleMultiStateView.showEmptyView();
    }

    @Override
    public void showFaild() {
        if (mSimpleMultiStateView != null) mSimpleMultiStateView.showErrorView();
    }

    @Override
    public void showNoNet() {
        if (mSimpleMultiStateView != null) mSimpleMultiStateView.showNoNetView();
    }

    @Override
    public void showSuccess() {
        if (mSimpleMultiStateView != null) mSimpleMultiStateView.showContent();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public <X> LifecycleTransformer<X> bindToLife() {
        // The stream ends when the view is destroyed, and a stream bound after that, before the
        // next onCreateView, ends at once because the subject replays ON_DESTROY.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, Lifecycle.Event.ON_DESTROY);
    }
}
