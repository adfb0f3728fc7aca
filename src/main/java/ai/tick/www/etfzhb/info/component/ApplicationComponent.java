/*
 * Declares the Dagger component that hands out the app object, its Context and eight API wrappers,
 * all drawn from ApplicationModule and HttpModule.
 */
package ai.tick.www.etfzhb.info.component;

import ai.tick.www.etfzhb.App;
import ai.tick.www.etfzhb.info.module.ApplicationModule;
import ai.tick.www.etfzhb.info.module.HttpModule;
import ai.tick.www.etfzhb.info.net.DiscuzApi;
import ai.tick.www.etfzhb.info.net.ExApi;
import ai.tick.www.etfzhb.info.net.JsonApi;
import ai.tick.www.etfzhb.info.net.JsonArrayApi;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.StyApi;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.net.TradeApi;

import android.content.Context;

import dagger.Component;

/**
 * No scope annotation is declared on the component, so every getter call runs its provider method
 * again and callers get new objects each time.
 */
@Component(modules = {ApplicationModule.class, HttpModule.class})
public interface ApplicationComponent {

    App getApplication();

    NewsApi getNewsApi();

    SysApi getSysApi();

    ExApi getExApi();

    JsonApi getJsonApi();

    StyApi getStyApi();

    TradeApi getTradeApi();

    DiscuzApi getDiscuzApi();

    JsonArrayApi getJsonArrayApi();

    Context getContext();

}
