package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class injects dependencies into the {@link IndexKLTabFragment},
 */
public final class IndexKLTabFragment_MembersInjector implements MembersInjector<IndexKLTabFragment> {
	/**
	 * The provider is called on every injection, so each fragment gets a fresh presenter from the
	 * factory.
	 */
	private final Provider<IndexKLPresenter> mPresenterProvider;

	/**
   * Creates a new instance of this injector for the given {@link IndexKLTabFragment}.
   */
	public IndexKLTabFragment_MembersInjector(Provider<IndexKLPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	/**
   * Injects the presenter into the {@link IndexKLTabFragment}.
   * 
   * @param target the object that needs dependencies injected
   */
	@Override
	public void injectMembers(IndexKLTabFragment target) {
		// Fills the mPresenter field that BaseFragment declares.
		BaseFragment_MembersInjector.injectMPresenter(target, mPresenterProvider.get());
	}

	/**
   * Creates a new injector for {@link IndexKLTabFragment} backed by the given presenter provider.
   */
	public static MembersInjector<IndexKLTabFragment> create(Provider<IndexKLPresenter> mPresenterProvider) {
		return new IndexKLTabFragment_MembersInjector(mPresenterProvider);
	}

}
