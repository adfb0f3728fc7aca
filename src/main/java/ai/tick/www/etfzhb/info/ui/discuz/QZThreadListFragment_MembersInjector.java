/*
 * Gives a QZThreadListFragment a ThreadListPresenter through the base fragment's presenter
 * injector. Each injectMembers call takes a new value from the provider, so whether fragments
 * share one presenter depends on how that provider is scoped.
 */
package ai.tick.www.etfzhb.info.ui.discuz;

import ai.tick.www.etfzhb.info.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QZThreadListFragment_MembersInjector implements MembersInjector<QZThreadListFragment> {
  private final Provider<ThreadListPresenter> mPresenterProvider;

  public QZThreadListFragment_MembersInjector(Provider<ThreadListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QZThreadListFragment> create(Provider<ThreadListPresenter> mPresenterProvider) {
    return new QZThreadListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QZThreadListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
