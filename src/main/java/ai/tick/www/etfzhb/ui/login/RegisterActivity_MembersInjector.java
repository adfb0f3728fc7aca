/*
 * Supplies a RegisterActivity with its presenter through Dagger's MembersInjector: create wraps a
 * provider, and each injectMembers call fetches a presenter from it and hands it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector
  implements MembersInjector<RegisterActivity>
{
  private final Provider<RegisterPresenter> mPresenterProvider;
  
  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider)
  {
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> provider)
  {
    return new RegisterActivity_MembersInjector(provider);
  }
  
  @Override
  public void injectMembers(RegisterActivity activity)
  {
    // Calls get() once per injection; whether that yields a new or a shared presenter depends on
    // the provider.
    BaseActivity_MembersInjector.injectMPresenter(activity, (RegisterPresenter)mPresenterProvider.get());
  }
}
