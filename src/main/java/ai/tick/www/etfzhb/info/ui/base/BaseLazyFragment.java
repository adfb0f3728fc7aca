package ai.tick.www.etfzhb.info.ui.base;

/**
 * BaseFragment that loads its data late: fetchData() runs once, the first time the fragment is
 * shown to the user.
 */
public abstract class BaseLazyFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> {

    private boolean isDataFetched;

    public abstract void fetchData();

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDataFetched = false;
    }
}
