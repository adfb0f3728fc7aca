/*
 * Supplies a ChannelNewsFragment with its presenter. The instance is created from the given
 * provider, and the base fragment's injector stores it on the fragment.
 */
package ai.tick.www.etfzhb.info.ui.news;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelNewsFragment_MembersInjector implements MembersInjector<ChannelNewsFragment> {
  private final Provider<ChannelPresenter> mPresenterProvider;

  public ChannelNewsFragment_MembersInjector(Provider<ChannelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChannelNewsFragment> create(
      Provider<ChannelPresenter> mPresenterProvider) {
    return new ChannelNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelNewsFragment instance) {
    // Calls get on the provider once per injection, so each fragment can receive its own
    // presenter, depending on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
