/*
 * Builds a new ReplyReplyListPresenter on each get call, taking its DiscuzApi from the stored
 * provider at that moment rather than when the factory is created. The static create method is
 * shorthand for the constructor.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.net.DiscuzApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyReplyListPresenter_Factory implements Factory<ReplyReplyListPresenter> {
  private final Provider<DiscuzApi> discuzApiProvider;

  public ReplyReplyListPresenter_Factory(Provider<DiscuzApi> discuzApiProvider) {
    this.discuzApiProvider = discuzApiProvider;
  }

  @Override
  public ReplyReplyListPresenter get() {
    return new ReplyReplyListPresenter(discuzApiProvider.get());
  }

  public static ReplyReplyListPresenter_Factory create(Provider<DiscuzApi> discuzApiProvider) {
    return new ReplyReplyListPresenter_Factory(discuzApiProvider);
  }
}
