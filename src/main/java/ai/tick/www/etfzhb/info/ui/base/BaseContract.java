/*
 * Pairs a presenter, which is attached to a view and later detached, with a view that shows
 * loading, empty, failed, offline and success states.
 */
package ai.tick.www.etfzhb.info.ui.base;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseContract {


    interface BasePresenter<T extends BaseView> {

        void attachView(T mView);

        void detachView();
    }

    interface BaseView {

        void showLoading();

        void showNoData();

        void showFaild();

        void showNoNet();

        void showSuccess();

        void onRetry();

        <T> LifecycleTransformer<T> bindToLife();


    }

}
