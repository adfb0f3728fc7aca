/*
 * Dagger factory that makes a new ReplyReplyDetailsPresenter on every get(), taking the DiscuzApi
 * from the provider at that moment, so no presenter is cached here; create() is the static way to
 * wrap a provider.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyReplyDetailsPresenter_Factory implements Factory<ReplyReplyDetailsPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public ReplyReplyDetailsPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public ReplyReplyDetailsPresenter get() {
    return new ReplyReplyDetailsPresenter(discuzApiProvider.get());
  }

  public static ReplyReplyDetailsPresenter_Factory create(
      Provider<DiscuzApi> discuzApiProvider) {
    return new ReplyReplyDetailsPresenter_Factory(discuzApiProvider);
  }
}
