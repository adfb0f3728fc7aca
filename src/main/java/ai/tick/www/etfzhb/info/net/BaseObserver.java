package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.ui.base.BasePresenter;

import java.lang.reflect.Field;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request: each value goes to onSuccess, an error to onFail. Subclasses that
 * want the Disposable override onSubscribe and call super. Made inside a presenter (its enclosing
 * instance), the request is held by the presenter until it ends, and detachView disposes it.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private BasePresenter<?> presenter;
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        for (Field f : getClass().getDeclaredFields()) {
            if (f.isSynthetic() && BasePresenter.class.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    presenter = (BasePresenter<?>) f.get(this);
                    presenter.requests.add(disposable = d);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ended();
        onFail(e);
    }

    @Override
    public void onComplete() {
        ended();
    }

    private void ended() {
        if (presenter != null) {
            presenter.requests.delete(disposable);
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);
}
