/*
 * A Dagger module that hands out the App passed to its constructor and that App's application
 * Context. Both provides methods read the same held field, so every injection gets the same App.
 */
package ai.tick.www.etfzhb.info.module;

import ai.tick.www.etfzhb.App;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final App mApplication;

    public ApplicationModule(App application) {
        this.mApplication = application;
    }

    @Provides
    App provideApplication() {
        return mApplication;
    }

    @Provides
    Context provideContext() {
        return mApplication.getApplicationContext();
    }
}
