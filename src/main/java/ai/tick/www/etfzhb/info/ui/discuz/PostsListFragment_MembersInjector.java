/*
 * Gives a PostsListFragment its PostsListPresenter through the base fragment's presenter injector.
 * Each injectMembers call takes a new value from the provider, so whether fragments share one
 * presenter depends on how that provider is scoped.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostsListFragment_MembersInjector implements MembersInjector<PostsListFragment> {
  private final Provider<PostsListPresenter> mPresenterProvider;

  public PostsListFragment_MembersInjector(Provider<PostsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostsListFragment> create(
      Provider<PostsListPresenter> mPresenterProvider) {
    return new PostsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
