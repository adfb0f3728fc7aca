// Stand-in for UpdateAppManager (com.vector.update_app): built with the activity, checkNewApp asks for a version newer
// than the installed one (what the library's check request sends). The update service can't be had, so no release newer
// than the installed one is known: the callback hears noNewApp with the version asked about.
package com.vector.update_app;

import android.app.Activity;

import com.vector.update_app.utils.AppUpdateUtils;

public class UpdateAppManager {
    private final Activity activity;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
    }

    public void checkNewApp(UpdateCallback callback) {
        String version = AppUpdateUtils.getVersionName(activity);
        callback.noNewApp("没有比 " + version + " 更新的版本");
    }

    public static class Builder {
        private Activity activity;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
