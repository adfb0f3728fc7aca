/*
 * Dagger members injector for PostsDetailActivity. Each injectMembers call asks the provider for a
 * PostsDetailsPresenter and stores it through the base activity's presenter injector. create wraps
 * a provider in a new injector.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostsDetailActivity_MembersInjector
    implements MembersInjector<PostsDetailActivity> {
  private final Provider<PostsDetailsPresenter> mPresenterProvider;

  public PostsDetailActivity_MembersInjector(
      Provider<PostsDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostsDetailActivity> create(
      Provider<PostsDetailsPresenter> mPresenterProvider) {
    return new PostsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostsDetailActivity instance) {
    // The provider is asked on every call, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
