package ai.tick.www.etfzhb.info.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view between attachView and detachView; after detachView mView is null, and the requests that this
 * presenter's BaseObservers opened are disposed, so that no reply reaches the missing view.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    public final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
        requests.clear();
    }
}
