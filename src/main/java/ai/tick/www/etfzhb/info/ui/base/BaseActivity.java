/*
 * A base screen for the MVP views: it wires the presenter in at creation, releases it at
 * destruction, and reads module permissions once. It also fronts a SimpleMultiStateView, a
 * progress dialog and toasts for the view callbacks. A BehaviorSubject records ON_CREATE and
 * ON_DESTROY so that bindToLife can end Rx streams when the activity is destroyed, and subclasses
 * can turn on hiding the soft keyboard on outside taps through isAutoHideSoftInput.
 */
package ai.tick.www.etfzhb.info.ui.base;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.info.component.ApplicationComponent;
import ai.tick.www.etfzhb.info.widget.SimpleMultiStateView;
import ai.tick.www.etfzhb.utils.PermsUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP base activity. onCreate sets the layout from getContentLayout(), binds the views, lets the
 * subclass inject its presenter (initInjector), attaches the presenter, then calls
 * initImmersionBar (when enabled), bindView, setListener and initData in that order.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends SupportActivity
        implements BaseContract.BaseView {

    /**
     * The subclass sets this in initInjector, and attachView and onDestroy both skip it while it
     * is null.
     */
    protected T mPresenter;

    /**
     * This must be non-null by the time initStateView runs, which is after ButterKnife binding and
     * initInjector, or a reload never reaches onRetry; every show method does nothing while it is
     * null.
     */
    protected SimpleMultiStateView mSimpleMultiStateView;

    protected ImmersionBar mImmersionBar;

    /**
     * The dialog is created on the first showLoadingDialog call and reused after that, so each
     * activity has at most one.
     */
    protected ProgressDialog mLoadingDialog;

    /**
     * These are read once in onCreate and do not update if permissions change while the activity
     * is alive.
     */
    protected boolean hasNewsPermissions;
    protected boolean hasAgreePermissions;
    protected boolean hasAiPermissions;

    private Unbinder unbinder;

    /**
     * The subject replays its latest event to new subscribers, so a stream bound with bindToLife
     * after ON_DESTROY ends at once.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public abstract int getContentLayout();

    public abstract void initInjector(ApplicationComponent appComponent);

    public abstract void bindView(View view, Bundle savedInstanceState);

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
        setContentView(getContentLayout());
        // The first child of the content frame is the root of the layout just set, and it is
        // passed to bindView.
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding comes before initInjector and bindView, so @BindView fields are ready for both.
        unbinder = ButterKnife.bind(this);
        hasNewsPermissions = PermsUtils.getPermsByModule("news");
        hasAgreePermissions = PermsUtils.getPermsByModule("agree");
        hasAiPermissions = PermsUtils.getPermsByModule("ai");
        // The subclass must set mPresenter here, because attachView on the next line reads it.
        initInjector(App.getInstance().getApplicationComponent());
        attachView();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // This runs after binding and injection, so mSimpleMultiStateView may already be assigned.
        initStateView();
        bindView(view, savedInstanceState);
        // initData runs before setListener, so listeners are not yet registered while initData
        // executes.
        initData();
        setListener();
    }

    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    private void initStateView() {
        if (mSimpleMultiStateView == null) return;
        mSimpleMultiStateView.setonReLoadlistener(new SimpleMultiStateView.onReLoadlistener() {
            @Override
            public void onReload() {
                onRetry();
            }
        });
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    protected boolean isAutoHideSoftInput() {
        return false;
    }

    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        // ON_DESTROY is pushed first so that streams bound with bindToLife stop before the
        // presenter is detached and the views are unbound.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        // The dialog is dismissed here so a showing dialog does not outlive the activity's window.
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // The keyboard is closed before leaving so it does not stay up over the previous screen.
        closeSoftInput(this);
        super.onBackPressedSupport();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the touch-down is checked, so the keyboard hides when the press starts, not on a
        // move or a lift.
        if (isAutoHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                // The focused field's top-left corner on screen is compared with the raw screen
                // coordinates of the touch. For example, with a field at (100, 500) sized 300x80,
                // a tap at rawX 450 falls right of 400 and closes the keyboard, while a tap at
                // (250, 540) falls inside and leaves it open.
                int[] leftTop = {0, 0};
                v.getLocationOnScreen(leftTop);
                if (ev.getRawX() < leftTop[0] || ev.getRawX() > leftTop[0] + v.getWidth()
                        || ev.getRawY() < leftTop[1] || ev.getRawY() > leftTop[1] + v.getHeight()) {
                    closeSoftInput(this);
                }
            }
        }
        // The event always goes on to normal dispatch, because hiding the keyboard does not
        // consume it.
        return super.dispatchTouchEvent(ev);
    }

    public static void closeSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A focused view's window token is needed, so the method does nothing for a non-Activity
        // context or when nothing has focus.
        if (imm != null && context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void T(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(String msg) {
        T(msg);
    }

    public void showDlg(String msg) {
        // A null listener on the button means a tap only closes the dialog.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // Nothing is shown while the activity is finishing, so no dialog is added to a window that
        // is going away.
        if (isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // A tap outside does not close the dialog, though the back key still can, since the
            // dialog stays cancelable.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // A second call while the dialog is showing only replaces its message.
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
        // The stream completes when ON_DESTROY is emitted; if that has already happened, the
        // subject replays it and the stream ends at once.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, Lifecycle.Event.ON_DESTROY);
    }
}
