/*
 * Supplies the user section fragment with its presenter: injectMembers takes one presenter from
 * the provider on each call and stores it through the base fragment's presenter injector.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class MySectionFragment_MembersInjector implements MembersInjector<MySectionFragment> {
  private final Provider<MySectionPresenter> mPresenterProvider;

  public MySectionFragment_MembersInjector(Provider<MySectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MySectionFragment> create(
      Provider<MySectionPresenter> mPresenterProvider) {
    return new MySectionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MySectionFragment instance) {
    // A new get() call runs per injection, so whether fragments share a presenter depends on what
    // the provider returns.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
