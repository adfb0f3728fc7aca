// Stand-in for ActivityRouter (mzule): router.Routers.open(Context, url). Opens (by its class, as the library does) the app's own activity whose
// intent filter (in the app's manifest) matches the link, with every query parameter as a String extra.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Routers {
    public static boolean open(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.content.pm.ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        if (target == null) return false;
        intent.setClassName(context, target.activityInfo.name);
        context.startActivity(intent);
        return true;
    }
}
