package ai.tick.www.etfzhb;

import ai.tick.www.etfzhb.ui.main.MainActivity;
import ai.tick.www.etfzhb.utils.AuthUitls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs, each test starts logged out with an empty cache, and the
 * helpers drive the app as a person would (start it, tap, follow the screen it opens, read what it shows).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String API = "https://www.quotehub.example/etf/";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @Before
    public void loggedOut() throws Exception {
        Constants.CACHE.clear();
        // Butter Knife blocks taps until a posted task runs; a test that ended before it ran must not block the next.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The screens of earlier tests are never destroyed: AppCompat must not recreate them when a test switches night mode.
        Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    /** The program's start behind the signing check: the main screen, its first replies in. */
    public static MainActivity main() {
        MainActivity.pagePos = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        return activity;
    }

    /** Switches the main screen to a tab counted from the end (1 = 我的, 2 = 组合, 3 = 策略), as the app's own links do. */
    public static void tabFromEnd(MainActivity main, int fromEnd) {
        main.getCommonTabLayout().setCurrentTab(main.getCommonTabLayout().getTabCount() - fromEnd);
        settle(800);
    }

    /** Taps a view that a person can see (shown, with a width and a height) and lets the replies land. */
    public static void tap(View view) {
        assertNotNull("nothing to tap", view);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        settle(600);
    }

    /** The screen that the app started last, of the given class, opened with the app's own intent. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(1000);
        return activity;
    }

    /** Runs the main looper until the condition holds (replies come in on other threads), at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** A test's steps, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps and asserts that no RxJava stream failed meanwhile (such a failure reaches only RxJava's error handler). */
    public static void withoutRxErrors(Steps steps) throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            steps.run();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /** Lets pending replies land for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Lets the app's delayed posts (Handler.postDelayed) run, as time passing would. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle(500);
    }

    /** The decor view of the last shown dialog showing this text (a popup such as the new-user voucher may come on top). */
    public static View dialogWith(String text) {
        View[] found = new View[1];
        waitFor(() -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--)
                if (shown.get(i).isShowing() && texts(shown.get(i).getWindow().getDecorView()).contains(text))
                    found[0] = shown.get(i).getWindow().getDecorView();
            return found[0] != null;
        });
        assertNotNull("no dialog shows " + text, found[0]);
        return found[0];
    }

    /** The texts of the visible TextViews under the root, one a line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * Signs a user in the way the app keeps a sign-in (token in AuthUitls, profile in Constants.CACHE), with the
     * phone and the SMS code that the stand-in server sent. Returns the user's uid.
     */
    public static String login(String phone) throws Exception {
        String uid = signIn(phone);
        // The new-user voucher popup shows once a user, whenever 我的 loads: taken as seen, so that it can't come on top
        // of the dialog that a test looks at (the voucher test signs in with signIn and claims it from the popup).
        call("GET", "voucher/popup", null);
        return uid;
    }

    /** login without having seen the new-user voucher popup. */
    public static String signIn(String phone) throws Exception {
        call("GET", "get_code?username=" + phone, null);
        JSONObject reply = new JSONObject(call("POST", "user/login", "username=" + phone + "&code=" + StubServer.lastSmsCode(phone)));
        AuthUitls.setAuth(reply.getString("auth_token"));
        Constants.CACHE.put("userinfo", new JSONObject(call("POST", "users/profile/", "")));
        return reply.getString("uid");
    }

    /** A request to the stand-in server as the signed-in user (or none); the reply's body. */
    public static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Token " + AuthUitls.getToken());
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
