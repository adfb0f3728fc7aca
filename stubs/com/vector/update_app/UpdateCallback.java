// Stand-in for UpdateCallback (com.vector.update_app): the answer of UpdateAppManager.checkNewApp; noNewApp when no newer
// version is known.
package com.vector.update_app;

public class UpdateCallback {
    protected void noNewApp(String error) {
    }
}
