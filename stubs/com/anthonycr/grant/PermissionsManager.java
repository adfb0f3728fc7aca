// Stand-in for Grant (anthonycr): PermissionsManager. Asks the platform for the manifest's permissions that are not yet
// granted (ActivityCompat.requestPermissions) and calls the action back once the activity forwards the results.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final Map<PermissionsResultAction, Set<String>> pending = new HashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        if (action != null) pending.put(action, new HashSet<>(missing));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (Iterator<Map.Entry<PermissionsResultAction, Set<String>>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<PermissionsResultAction, Set<String>> e = it.next();
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!e.getValue().contains(permissions[i])) continue;
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    e.getKey().onDenied(permissions[i]);
                    it.remove();
                    e.getValue().clear();
                    break;
                }
                e.getValue().remove(permissions[i]);
                if (e.getValue().isEmpty()) {
                    e.getKey().onGranted();
                    it.remove();
                    break;
                }
            }
        }
    }
}
