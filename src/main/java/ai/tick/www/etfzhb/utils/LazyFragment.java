package ai.tick.www.etfzhb.utils;

import androidx.fragment.app.Fragment;

/** Loads only while shown as the visible page: lazyLoad when it becomes visible, stopLoad when hidden. */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            stopLoad();
        }
    }

    protected abstract void lazyLoad();

    protected abstract void stopLoad();
}
