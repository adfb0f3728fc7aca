/*
 * Receives a notification click delivered through the vendor push channel, parses its JSON body
 * into a UMessage with Gson, and reopens the app at LaunchActivity with the message extras copied
 * into the intent. Parsing happens in onMessage; starting the activity and finishing happen on the
 * main-thread handler.
 */
package ai.tick.www.etfzhb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import timber.log.Timber;

public class MipushActivity extends UmengNotifyClickActivity {
    private static String TAG = MipushActivity.class.getName();

    private TextView mipushTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");

        Log.i(TAG, body);
        Timber.d("body：" + body);

        Message msg = Message.obtain();
        // 推送消息体为 JSON，解析为 UMessage
        UMessage uMessage = new Gson().fromJson(body, UMessage.class);

        msg.obj = uMessage;
        handler.sendMessage(msg);
    }


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Intent intent = new Intent(MipushActivity.this, LaunchActivity.class);
            // setFlags replaces any earlier flags and addFlags then adds NEW_TASK, so the intent
            // carries both.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // These extras become LaunchActivity's type, time and target ids, so routing there
            // depends on the keys the push sends.
            addMessageToIntent(intent, (UMessage) msg.obj);
            Timber.d("uMessage：" + msg.obj);
            startActivity(intent);
            finish();
        }
    };

    private void addMessageToIntent(Intent intent, UMessage message) {
        // A null intent, null message or null extra map adds nothing. Entries with null keys are
        // skipped, while null values are still put.
        if (intent == null || message == null) {
            return;
        }
        Map<String, String> map = message.extra;
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.e("TEST", "map：" + key + " " + value);
            if (key != null) {
                intent.putExtra(key, value);
            }
        }
    }
}
