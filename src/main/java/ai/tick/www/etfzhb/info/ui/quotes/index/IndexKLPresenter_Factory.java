package ai.tick.www.etfzhb.info.ui.quotes.index;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating IndexKLPresenter objects.
 */
public final class IndexKLPresenter_Factory implements Factory<IndexKLPresenter> {
	/**
	 * Each get() builds a new presenter and never caches one, so every fragment injection gets its
	 * own presenter and its own interval disposable.
	 */
	private final Provider<SysApi> sysApiProvider;

	public IndexKLPresenter_Factory(Provider<SysApi> sysApiProvider) {
		this.sysApiProvider = sysApiProvider;
	}

	/**
   * Gets a new instance of the IndexKLPresenter.
   */
	@Override
	public IndexKLPresenter get() {
		return new IndexKLPresenter(sysApiProvider.get());
	}

	/**
   * Creates a new instance of the IndexKLPresenter.
   */
	public static IndexKLPresenter_Factory create(Provider<SysApi> sysApiProvider) {
		return new IndexKLPresenter_Factory(sysApiProvider);
	}

}
