/*
 * Builds a RegisterPresenter for Dagger on each get call, taking a SysApi from the wrapped
 * provider each time; create is a static shortcut for the constructor.
 */
package ai.tick.www.etfzhb.ui.login;

import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
   private final Provider<SysApi> sysApiProvider;

   public RegisterPresenter_Factory(Provider<SysApi> sysApiProvider) {
      this.sysApiProvider = sysApiProvider;
   }

   public static RegisterPresenter_Factory create(Provider<SysApi> provider) {
      return new RegisterPresenter_Factory(provider);
   }

   @Override
   public RegisterPresenter get() {
      return new RegisterPresenter(this.sysApiProvider.get());
   }
}
