/*
 * Robolectric tests for posting, editing and replying on portfolio discussions, and for circles:
 * viewing, joining, creating, posting in them and managing members. Each test signs in with login,
 * drives the real activities by tapping views found by id or by text, and then checks the server's
 * state with call, often polling with waitFor. The helpers chain screens: portfolio opens a
 * discussion from the main tabs, editPost goes on from there to the editor, and myCircles opens
 * the circle list. pickImage answers the picker intent that the screen has just started. The
 * server session is shared state: login, postAs and token/destroy switch or end it partway through
 * a test, and that is how refused uploads are produced.
 */
package ai.tick.www.etfzhb.forum;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.discuz.ModifyThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PostsDetailActivity;
import ai.tick.www.etfzhb.info.ui.discuz.PubThreadActivity;
import ai.tick.www.etfzhb.info.ui.discuz.QzPubThreadActivity;
import ai.tick.www.etfzhb.info.ui.portfolio.PFStatsMainActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzCreateActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzInfoActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzJoinPayActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMemberListActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzMineActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzModifyActivity;
import ai.tick.www.etfzhb.info.ui.qz.QzRefundActivity;
import ai.tick.www.etfzhb.news.NewsJobsTest;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static ai.tick.www.etfzhb.news.NewsJobsTest.find;
import static ai.tick.www.etfzhb.news.NewsJobsTest.tapInDialog;
import static ai.tick.www.etfzhb.news.NewsJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the forum and the circles, on a tall screen so that whole lists are laid out. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ForumJobsTest extends AppTest {

    /** 组合 tab → 热门 → the portfolio's row: its stats page with the discussion. */
    static PFStatsMainActivity portfolio(String title) {
        MainActivity main = main();
        // The tab is picked by its position counted from the end of the tab bar, not by its label.
        tabFromEnd(main, 2);
        tapText(main.getWindow().getDecorView(), "热门");
        tapText(main.getWindow().getDecorView(), title);
        // next returns the activity that the last tap started, so the row tap must open the stats
        // page.
        return next(PFStatsMainActivity.class);
    }

    /**
     * Lists the threads the server holds for this author id; callers match the raw JSON text
     * instead of parsing it.
     */
    static String threads(String uid) throws Exception {
        return call("GET", "sns/thread/list?thread_uid=" + uid, null);
    }

    // Publish a post with an image on a portfolio's discussion (评论 → editor → + image → 发布)
    @Test
    public void publishAPost() throws Exception {
        String uid = login("13833300001");
        PFStatsMainActivity pf = portfolio("核心宽基组合");
        tap(pf.findViewById(R.id.other_comment_pf_btn));
        PubThreadActivity pub = next(PubThreadActivity.class);
        View send = ((CommonTitleBar) pub.findViewById(R.id.toolbar)).getRightTextView();
        ((EditText) pub.findViewById(R.id.content_et)).setText("   ");
        // Content of only spaces counts as blank, so the publish button stays disabled.
        assertFalse("a blank post can't be sent", send.isEnabled());
        ((EditText) pub.findViewById(R.id.content_et)).setText("宽基组合回撤控制得不错");
        assertTrue(send.isEnabled());
        // Send may be disabled while the image uploads, so the test waits for it to come back
        // before tapping.
        tap(pub.findViewById(R.id.add_image_iv));
        pickImage(pub, "chart.png");
        assertTrue(waitFor(send::isEnabled));
        tap(send);
        // The author's threads must hold both the text and an attachment URL. waitFor retries, and
        // an exception from call counts as "not yet".
        assertTrue(waitFor(() -> {
            try {
                return threads(uid).contains("宽基组合回撤控制得不错") && threads(uid).contains("images.example/attach/");
            } catch (Exception e) {
                return false;
            }
        }));
        // After a successful post, dismissing the 我知道了 dialog finishes the editor.
        tapInDialog("我知道了");
        assertTrue(pub.isFinishing());
    }

    // The server refuses the image upload (the session ended meanwhile); after signing in again the post still goes out
    @Test
    public void publishAfterARefusedUpload() throws Exception {
        String uid = login("13833300006");
        PFStatsMainActivity pf = portfolio("核心宽基组合");
        tap(pf.findViewById(R.id.other_comment_pf_btn));
        PubThreadActivity pub = next(PubThreadActivity.class);
        View send = ((CommonTitleBar) pub.findViewById(R.id.toolbar)).getRightTextView();
        ((EditText) pub.findViewById(R.id.content_et)).setText("上传失败也能发");
        // Ending the session here makes the next image upload get refused, while the editor keeps
        // its text.
        call("POST", "token/destroy", "");
        tap(pub.findViewById(R.id.add_image_iv));
        pickImage(pub, "refused.png");
        // settle lets the refused upload's answer be handled before signing in again, so the
        // refusal, not the new session, decides that upload.
        settle(1000);
        login("13833300006");
        assertTrue("send comes back after the refused upload", waitFor(send::isEnabled));
        tap(send);
        assertTrue(threads(uid).contains("上传失败也能发"));
        tapInDialog("我知道了");
    }

    // Two images, the first one's upload refused and the second one's taken: removing the first keeps the second's attachment
    @Test
    public void removeTheImageWhoseUploadWasRefused() throws Exception {
        String uid = login("13833300027");
        PFStatsMainActivity pf = portfolio("核心宽基组合");
        tap(pf.findViewById(R.id.other_comment_pf_btn));
        PubThreadActivity pub = next(PubThreadActivity.class);
        View send = ((CommonTitleBar) pub.findViewById(R.id.toolbar)).getRightTextView();
        ((EditText) pub.findViewById(R.id.content_et)).setText("只留第二张图");
        // The session ends before the first pick and is restored only before the kept image, so
        // the first upload is refused and the second is accepted.
        call("POST", "token/destroy", "");
        for (String name : new String[]{"refused1.png", "kept2.png"}) {
            if (name.startsWith("kept")) login("13833300027");
            tap(pub.findViewById(R.id.add_image_iv));
            pickImage(pub, name);
            // Each pick is given time for its upload to be answered before the next one starts.
            settle(1000);
        }
        assertTrue(waitFor(send::isEnabled));
        // Child 0 of the image list is the first image picked, the refused one; its delete button
        // removes only that one.
        tap(((RecyclerView) pub.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.del_iv));
        tap(send);
        assertTrue(waitFor(() -> {
            try {
                // An attachment URL must still be on the post: the kept image's attachment
                // survived removing the refused one.
                return threads(uid).contains("只留第二张图") && threads(uid).contains("images.example/attach/");
            } catch (Exception e) {
                return false;
            }
        }));
        tapInDialog("我知道了");
    }

    /** My post on the portfolio's discussion, opened in the editor (its menu → 编辑). */
    static ModifyThreadActivity editPost(String title, String content) {
        PFStatsMainActivity pf = portfolio(title);
        // The post shows only once the discussion has loaded, so the helper waits for its text
        // before looking up the row.
        waitFor(() -> texts(pf).contains(content));
        // The more button inside that post's row opens its menu, and the menu's 编辑 entry starts
        // the editor.
        tap(row(pf.getWindow().getDecorView(), content).findViewById(R.id.more_btn));
        tapInDialog("编辑");
        return next(ModifyThreadActivity.class);
    }

    /** Answers the screen's image picker with a new 8×8 PNG of the given name. */
    static void pickImage(Activity screen, String name) throws Exception {
        File img = new File(screen.getCacheDir(), name);
        // An 8×8 ARGB bitmap saved as PNG at quality 100 gives a real, tiny image file in the
        // screen's cache dir.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(img));
        // Takes the intent the screen last started for a result and answers it with RESULT_OK and
        // the file's URI, as the system picker would. The tap that opens the picker must come
        // first, or there is no intent to answer.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
    }

    /** The portfolio's id, as the stand-in server lists it. */
    static String pfid(String title) throws Exception {
        // Only the first page of up to 50 hot portfolios is searched.
        JSONArray a = new JSONObject(call("GET", "portfolio/list/hot?page=1&num=50", null)).getJSONArray("data");
        // The title must match exactly. A title that is not found fails the test with an
        // AssertionError instead of returning null.
        for (int i = 0; i < a.length(); i++) if (title.equals(a.getJSONObject(i).optString("title"))) return a.getJSONObject(i).optString("pfid");
        throw new AssertionError("no portfolio " + title);
    }

    /** Another user posts on the portfolio's discussion; returns the thread id. Leaves that user signed in. */
    static String postAs(String phone, String pfTitle, String content) throws Exception {
        login(phone);
        // The thread is tied to the portfolio by a code made of its pfid plus ".zh"; the data
        // field of the response is the new thread id.
        return new JSONObject(call("POST", "sns/thread/create", "code=" + pfid(pfTitle) + ".zh&content=" + content)).getString("data");
    }

    /** The list row (under the root) that shows this text. */
    static View row(View root, String text) {
        // Asserting first makes a missing text fail with a listing of the screen's texts instead
        // of a null pointer.
        View v = find(root, text);
        assertNotNull("no row shows " + text + " in\n" + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    // Read a portfolio's discussion and like a post
    @Test
    public void readTheDiscussionAndLikeAPost() throws Exception {
        String thread = postAs("13833300012", "红利消费", "消费板块估值回到低位");
        // postAs left the author signed in, so the reader must sign in before opening the page.
        login("13833300002");
        PFStatsMainActivity pf = portfolio("红利消费");
        assertTrue(waitFor(() -> texts(pf).contains("消费板块估值回到低位")));
        tap(row(pf.getWindow().getDecorView(), "消费板块估值回到低位").findViewById(R.id.is_like));
        // A like_count of exactly 1 shows that the one tap made one like on the server.
        assertEquals(1, new JSONObject(call("GET", "sns/thread/info?thread_id=" + thread, null)).getInt("like_count"));
    }

    // Open a post, read it, and reply to it
    @Test
    public void readAPostAndReply() throws Exception {
        String thread = postAs("13833300013", "全天候", "股债金配置今年表现稳定");
        login("13833300003");
        PFStatsMainActivity pf = portfolio("全天候");
        waitFor(() -> texts(pf).contains("股债金配置今年表现稳定"));
        tap(row(pf.getWindow().getDecorView(), "股债金配置今年表现稳定"));
        PostsDetailActivity post = next(PostsDetailActivity.class);
        assertTrue(texts(post), texts(post).contains("股债金配置今年表现稳定"));
        tap(post.findViewById(R.id.reply_dlg_btn));
        // The reply box is a dialog, so its views are looked up in the latest dialog's decor view
        // and not in the activity.
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dlg.findViewById(R.id.edit_text)).setText("同意，黄金起了作用");
        tap(dlg.findViewById(R.id.send));
        assertTrue(waitFor(() -> texts(post).contains("同意，黄金起了作用")));
        // The reply must also be in the server's replies for the thread, not only on screen.
        assertTrue(call("GET", "sns/thread/reply?thread_id=" + thread, null).contains("同意，黄金起了作用"));
    }

    // An image removed while it uploads, then another picked: a reply sent before the new one is up doesn't carry the removed one
    @Test
    public void replyAfterSwappingItsImage() throws Exception {
        String thread = postAs("13833300041", "全天候", "黄金仓位该配多少");
        login("13833300042");
        PFStatsMainActivity pf = portfolio("全天候");
        waitFor(() -> texts(pf).contains("黄金仓位该配多少"));
        tap(row(pf.getWindow().getDecorView(), "黄金仓位该配多少"));
        PostsDetailActivity post = next(PostsDetailActivity.class);
        tap(post.findViewById(R.id.reply_dlg_btn));
        // The first image is removed right after it is picked and before its upload answers;
        // settle then lets that late answer arrive, and it must not attach the removed image
        // again.
        for (String name : new String[]{"removed.png", "kept.png"}) {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.em_choose_btn));
            pickImage(post, name);
            if (name.equals("removed.png")) {
                ShadowDialog.getLatestDialog().findViewById(R.id.del_iv).performClick(); // before its upload answers
                settle(1000);
            }
        }
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("换了张图");
        ShadowDialog.getLatestDialog().findViewById(R.id.send).performClick(); // before the new image's upload answers
        assertTrue(waitFor(() -> texts(post).contains("换了张图")));
        // Checking for any fileid covers both images: the removed one must not go out, and the new
        // one was sent before its upload finished.
        assertFalse("the removed image went out", call("GET", "sns/thread/reply?thread_id=" + thread, null).contains("fileid"));
    }

    // Edit my post (its menu → 编辑 → editor → 发布)
    @Test
    public void editMyPost() throws Exception {
        String thread = postAs("13833300004", "核心宽基组合", "初稿：沪深300定投");
        ModifyThreadActivity edit = editPost("核心宽基组合", "初稿：沪深300定投");
        EditText et = edit.findViewById(R.id.content_et);
        // The editor opens already filled with the post's current text.
        assertEquals("初稿：沪深300定投", et.getText().toString());
        et.setText("改稿：沪深300与中证500定投");
        // The right text view of the title bar is the editor's publish button.
        tap(((CommonTitleBar) edit.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(waitFor(() -> {
            try {
                return call("GET", "sns/thread/info?thread_id=" + thread, null).contains("改稿：沪深300与中证500定投");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    // An image upload the server refuses while editing (the session ended meanwhile) leaves the edit sendable
    @Test
    public void editAfterARefusedUpload() throws Exception {
        postAs("13833300007", "全天候", "待改：黄金仓位");
        ModifyThreadActivity edit = editPost("全天候", "待改：黄金仓位");
        View send = ((CommonTitleBar) edit.findViewById(R.id.toolbar)).getRightTextView();
        // With the session ended, the upload of the image picked next is refused.
        call("POST", "token/destroy", "");
        tap(edit.findViewById(R.id.add_image_iv));
        pickImage(edit, "refused-edit.png");
        // The refusal must not leave publishing disabled.
        assertTrue("send comes back after the refused upload", waitFor(send::isEnabled));
    }

    // Removing an image whose upload was refused, after a later image went up, deletes no other image's attachment
    @Test
    public void editRemovesTheRefusedImageOnly() throws Exception {
        String thread = postAs("13833300008", "全天候", "待改：两张图");
        ModifyThreadActivity edit = editPost("全天候", "待改：两张图");
        View send = ((CommonTitleBar) edit.findViewById(R.id.toolbar)).getRightTextView();
        // The session ends before the first pick, and login after each pick restores it, so only
        // the first upload is refused.
        call("POST", "token/destroy", "");
        for (String name : new String[]{"refused-first.png", "second.png"}) {
            tap(edit.findViewById(R.id.add_image_iv));
            pickImage(edit, name);
            // Waiting for send after each pick means the first refusal is received while still
            // signed out.
            assertTrue(waitFor(send::isEnabled));
            login("13833300008");
        }
        // Removing child 0, the refused image, must not take the second image's attachment with
        // it.
        tap(((RecyclerView) edit.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.del_iv));
        tap(send);
        assertTrue(waitFor(() -> {
            try {
                // An attachment URL on the saved thread shows the second image's attachment is
                // still there.
                return call("GET", "sns/thread/info?thread_id=" + thread, null).contains("images.example/attach/");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    // Removing the first of my post's two images in the editor leaves the post with the second one only
    @Test
    public void editRemovesTheFirstOfTwoImages() throws Exception {
        login("13833300009");
        // Two attachments are created through the API and passed as fileid1 and fileid2, so the
        // post starts with two images without using the picker.
        JSONObject first = new JSONObject(call("POST", "sns/tool/attachments", "")).getJSONObject("data");
        JSONObject second = new JSONObject(call("POST", "sns/tool/attachments", "")).getJSONObject("data");
        String thread = new JSONObject(call("POST", "sns/thread/create", "code=" + pfid("全天候") + ".zh&content=待改：删第一张图&fileid1="
                + first.getString("id") + "&fileid2=" + second.getString("id"))).getString("data");
        ModifyThreadActivity edit = editPost("全天候", "待改：删第一张图");
        tap(((RecyclerView) edit.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.del_iv));
        tap(((CommonTitleBar) edit.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(waitFor(() -> {
            try {
                // After the removal the second image must move up into slot 1, so imgurl1 must
                // equal the second attachment's URL.
                return second.getString("url").equals(new JSONObject(call("GET", "sns/thread/info?thread_id=" + thread, null)).getString("imgurl1"));
            } catch (Exception e) {
                return false;
            }
        }));
        // Slot 2 must then hold an empty string, not the second image still left in place.
        assertEquals("the removed slot kept an image", "", new JSONObject(call("GET", "sns/thread/info?thread_id=" + thread, null)).getString("imgurl2"));
    }

    static String qzid(String name) throws Exception {
        // Looks up a circle's id by its exact name in the hot list; an unknown name fails the
        // test.
        JSONArray a = new JSONObject(call("GET", "qz/list/hot", null)).getJSONArray("data");
        for (int i = 0; i < a.length(); i++) if (name.equals(a.getJSONObject(i).optString("name"))) return a.getJSONObject(i).optString("qzid");
        throw new AssertionError("no circle " + name);
    }

    /** 我的 → 我的圈子 (shown to users who run circles). */
    static QzMineActivity myCircles() {
        MainActivity main = main();
        // Position counted from the end of the tab bar, as in portfolio.
        tabFromEnd(main, 1);
        tapText(main.getWindow().getDecorView(), "我的圈子");
        return next(QzMineActivity.class);
    }

    // My circles — the circle I run, and the active ones
    @Test
    public void myCirclesListTheOneIRun() throws Exception {
        login("13800000001");
        QzMineActivity mine = myCircles();
        String t = texts(mine);
        assertTrue(t, t.contains("我创建的圈子"));
        assertTrue(t, t.contains("我创建的圈子\n轮动研究圈\n成员：\n1\n我加入的圈子\n最近活跃的圈子\n轮动研究圈"));
    }

    // View a circle (from my circles): its intro and posts
    @Test
    public void viewACircle() throws Exception {
        login("13800000001");
        QzMineActivity mine = myCircles();
        tapText(mine.getWindow().getDecorView(), "轮动研究圈");
        QzInfoActivity qz = next(QzInfoActivity.class);
        // Waits for the posts to load before the intro and the joined state are checked.
        waitFor(() -> texts(qz).contains("宽基轮动"));
        assertTrue(texts(qz), texts(qz).contains("讨论ETF轮动"));
        assertTrue(texts(qz), texts(qz).contains("已加入"));
        assertTrue(texts(qz), texts(qz).contains("宽基轮动"));
    }

    // A non-member may not post in a circle; 加入圈子 leads to paying to join
    @Test
    public void nonMemberIsAskedToPayToJoin() throws Exception {
        login("13800000004");
        QzMineActivity mine = myCircles();
        tapText(mine.getWindow().getDecorView(), "轮动研究圈");
        QzInfoActivity qz = next(QzInfoActivity.class);
        // A non-member's page must not show 已加入.
        assertFalse(texts(qz), texts(qz).contains("已加入"));
        // a non-member is shown no 发表 button, only 加入圈子, which leads to paying to join
        assertFalse(qz.findViewById(R.id.pub_cmt_btn).isShown());
        tap(qz.findViewById(R.id.pay_qz_btn));
        QzJoinPayActivity pay = next(QzJoinPayActivity.class);
        // The price loads asynchronously, so the test waits for it before checking the summary.
        waitFor(() -> texts(pay).contains("¥ 30"));
        // Circle name, owner and a one-month period must appear in this order.
        assertTrue(texts(pay), texts(pay).contains("轮动研究圈\n圈主：\n量化老王\n1月"));
        assertTrue(texts(pay), texts(pay).contains("¥ 30"));
        // the payment services answer "unpaid" here: the user stays outside the circle
        tap(pay.findViewById(R.id.qz_pay_btn));
        // After an unpaid answer the pay screen stays open.
        assertFalse(pay.isFinishing());
        // The server's member list must not gain the joining user's entry.
        assertFalse(call("GET", "qz/member/list?qzid=" + qzid("轮动研究圈"), null).contains("圈子新人"));
    }

    // Create a circle (my circles → + 创建圈子 → avatar and name → 创建)
    @Test
    public void createACircle() throws Exception {
        String uid = login("13800000004");
        QzMineActivity mine = myCircles();
        tapText(mine.getWindow().getDecorView(), "+ 创建圈子");
        QzCreateActivity create = next(QzCreateActivity.class);
        // The avatar opens a chooser dialog. Picking item 0 starts an image picker for a result,
        // and settle gives it time to do so.
        tap(create.findViewById(R.id.detail_avatarurl_iv));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle(300);
        File img = new File(create.getCacheDir(), "avatar.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(img));
        // The picker is answered first, as in pickImage.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // The screen then starts a crop for a result with an EXTRA_OUTPUT URI. The test writes the
        // image to that path itself and answers with the same URI, as a crop app would after
        // writing its output.
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(img.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        ((EditText) create.findViewById(R.id.input_nickname_et)).setText("指数定投圈");
        // Gives the avatar result and the typed name time to be processed before 创建 is tapped.
        settle(600);
        tap(create.findViewById(R.id.nickname_submit));
        QzInfoActivity qz = next(QzInfoActivity.class);
        waitFor(() -> texts(qz).contains("指数定投圈"));
        assertTrue(texts(qz), texts(qz).contains("指数定投圈"));
        // The server lists the new circle among this user's own circles.
        assertTrue(call("GET", "qz/list/mine?uid=" + uid, null).contains("指数定投圈"));
    }

    // The owner posts inside the circle; the post shows in the circle's feed
    @Test
    public void postInsideACircle() throws Exception {
        String uid = login("13800000001");
        QzMineActivity mine = myCircles();
        tapText(mine.getWindow().getDecorView(), "轮动研究圈");
        QzInfoActivity qz = next(QzInfoActivity.class);
        // The owner, unlike a non-member, has the 发表 button.
        tap(qz.findViewById(R.id.pub_cmt_btn));
        QzPubThreadActivity pub = next(QzPubThreadActivity.class);
        ((EditText) pub.findViewById(R.id.content_et)).setText("本周轮动信号：切换到创业板");
        tap(((CommonTitleBar) pub.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(waitFor(() -> {
            try {
                // A circle's threads are listed by a code made of its qzid plus ".qz".
                return call("GET", "sns/thread/list?code=" + qzid("轮动研究圈") + ".qz", null).contains("本周轮动信号：切换到创业板");
            } catch (Exception e) {
                return false;
            }
        }));
        tapInDialog("我知道了");
        // A new QzInfoActivity built from the same intent loads the circle from scratch, so the
        // post it shows must come from the server.
        QzInfoActivity again = Robolectric.buildActivity(QzInfoActivity.class, qz.getIntent()).setup().get();
        assertTrue(waitFor(() -> texts(again).contains("本周轮动信号：切换到创业板")));
    }

    // Manage my circle — change its intro (circle page → 设置 → 圈子介绍), and invite the fans (群发宣传消息)
    @Test
    public void changeMyCirclesIntro() throws Exception {
        login("13833300022");
        // The fan follows uid 1005 before the owner signs in; the same uid is the other side of
        // the message list read at the end.
        call("POST", "user/fans/follow", "uid=1005&op=1");
        login("13800000005");
        QzMineActivity mine = myCircles();
        tapText(mine.getWindow().getDecorView(), "定投交流圈");
        QzInfoActivity qz = next(QzInfoActivity.class);
        tap(qz.findViewById(R.id.setting_btn));
        QzModifyActivity modify = next(QzModifyActivity.class);
        tapText(modify.getWindow().getDecorView(), "圈子介绍");
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The intro input is found by the circle's current intro text, so this step depends on
        // that starting intro.
        EditText input = (EditText) NewsJobsTest.find(dlg, "交流定投心得");
        input.setText("每月定投，长期持有");
        tapInDialog("确定");
        // The new intro must be saved on the server before the promotion is sent.
        assertTrue(waitFor(() -> {
            try {
                return call("GET", "qz/info?qzid=" + qzid("定投交流圈"), null).contains("每月定投，长期持有");
            } catch (Exception e) {
                return false;
            }
        }));
        // Sends the promotional message to the circle owner's fans.
        tapText(modify.getWindow().getDecorView(), "群发宣传消息");
        tapInDialog("立即发送");
        login("13833300022");
        String msgs = call("GET", "im/msg/list?other_uid=1005", null);
        // The fan's messages must hold an invitation that quotes the new intro and links to the
        // circle's info page with its qzid.
        assertTrue(msgs, msgs.contains("邀请你加入我的圈子「定投交流圈」：每月定投，长期持有") && msgs.contains("myetf://qz/info?qzid=" + qzid("定投交流圈")));
    }

    // The circle's members (circle page → member count); follow a member
    @Test
    public void circleMembersAndFollowOne() throws Exception {
        String member = login("13833300020");
        // Joins the user to the circle through StubServer instead of going through the app's pay
        // screen.
        StubServer.joinCircle(member, "定投交流圈");
        login("13800000005");
        QzMineActivity mine = myCircles();
        tapText(mine.getWindow().getDecorView(), "定投交流圈");
        QzInfoActivity qz = next(QzInfoActivity.class);
        // The member count view opens the circle's member list.
        tap(qz.findViewById(R.id.num_v));
        QzMemberListActivity members = next(QzMemberListActivity.class);
        waitFor(() -> texts(members).contains("U" + member));
        assertTrue(texts(members), texts(members).contains("U" + member));
        tap(row(members.getWindow().getDecorView(), "U" + member).findViewById(R.id.follow_tv));
        assertTrue(waitFor(() -> texts(members).contains("已关注")));
        // The signed-in account's fansnum1 is checked with >= because other fans may already
        // exist.
        assertTrue(new JSONObject(call("POST", "users/profile/", "")).getInt("fansnum1") >= 1);
        // staff refund the member's payment (a long press on the member): the membership ends
        login("13800000000");
        tapText(myCircles().getWindow().getDecorView(), "定投交流圈");
        tap(next(QzInfoActivity.class).findViewById(R.id.num_v));
        QzMemberListActivity list = next(QzMemberListActivity.class);
        waitFor(() -> texts(list).contains("U" + member));
        // A long press on the member's row opens the refund screen.
        row(list.getWindow().getDecorView(), "U" + member).performLongClick();
        QzRefundActivity refund = next(QzRefundActivity.class);
        // The refund screen shows the member's monthly payment.
        assertTrue(texts(refund), texts(refund).contains("月付"));
        tap(refund.findViewById(R.id.refund_btn));
        // The toast is read straight after the tap, without waiting.
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // After the refund, the member is gone from the server's member list.
        assertFalse(call("GET", "qz/member/list?qzid=" + qzid("定投交流圈"), null).contains("U" + member));
    }
}
