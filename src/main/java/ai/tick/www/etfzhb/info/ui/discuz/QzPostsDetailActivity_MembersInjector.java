/*
 * Supplies a QzPostsDetailActivity with its PostsDetailsPresenter. Each injectMembers call takes
 * one presenter from the provider and passes it to BaseActivity_MembersInjector.injectMPresenter,
 * which stores it on the activity's base class.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QzPostsDetailActivity_MembersInjector implements MembersInjector<QzPostsDetailActivity> {
  private final Provider<PostsDetailsPresenter> mPresenterProvider;

  public QzPostsDetailActivity_MembersInjector(Provider<PostsDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QzPostsDetailActivity> create(
      Provider<PostsDetailsPresenter> mPresenterProvider) {
    return new QzPostsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QzPostsDetailActivity instance) {
    // The provider is asked only here, not in the constructor, so no presenter is obtained until
    // an activity is injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
