/*
 * Fills a NewsListFragment's presenter from a provider. create wraps the provider, and each
 * injectMembers call takes a value from get() and hands it to the base fragment's injector for
 * mPresenter.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<NewsPresenter> mPresenterProvider;

  public NewsListFragment_MembersInjector(Provider<NewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<NewsPresenter> mPresenterProvider) {
    return new NewsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
