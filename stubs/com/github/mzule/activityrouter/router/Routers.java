// Stand-in for ActivityRouter (mzule): router.Routers.open(Context, url). Opens the app's own activity whose intent filter
// (in the app's manifest) matches the link, with every query parameter as a String extra.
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
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
        context.startActivity(intent);
        return true;
    }
}
