/*
 * Builds the user section presenter from four providers, one per network interface. The
 * constructor and the static create method only store the providers; nothing is resolved until get
 * is called.
 */
package ai.tick.www.etfzhb.info.ui.user;

import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.SysApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MySectionPresenter_Factory implements Factory<MySectionPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<JsonArrayApi> jsonArrayApiProvider;

  private final Provider<SysApi> sysApiProvider;

  private final Provider<NewsApi> newsApiProvider;

  public MySectionPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<NewsApi> newsApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.jsonArrayApiProvider = jsonArrayApiProvider;
    this.sysApiProvider = sysApiProvider;
    this.newsApiProvider = newsApiProvider;
  }

  @Override
  public MySectionPresenter get() {
    // Each get call asks every provider for an instance and constructs a new presenter, so two
    // calls give two presenters; arguments go in constructor order: json, json array, sys, news.
    return new MySectionPresenter(jsonApiProvider.get(), jsonArrayApiProvider.get(), sysApiProvider.get(), newsApiProvider.get());
  }

  public static MySectionPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<JsonArrayApi> jsonArrayApiProvider, Provider<SysApi> sysApiProvider,
      Provider<NewsApi> newsApiProvider) {
    return new MySectionPresenter_Factory(jsonApiProvider, jsonArrayApiProvider, sysApiProvider, newsApiProvider);
  }
}
