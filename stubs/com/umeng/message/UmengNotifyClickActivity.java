// Stand-in for Umeng push (U-Push 6.4+ API), an outside service: UmengNotifyClickActivity, the Activity base for vendor-channel notification clicks; onMessage receives the intent.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("body")) onMessage(getIntent());
    }
    public void onMessage(Intent intent) {}
}
