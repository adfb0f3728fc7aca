/*
 * Robolectric tests that drive the message centre and a chat screen through the app's own
 * activities, then check the server directly with call. Messages are seeded by signing in as each
 * sender and posting to im/msg/send, so the receiving user must sign in again before the UI is
 * opened. The bell, which is the custom view on the right of the main title bar, opens the dialogs
 * list, and a row there opens the chat.
 */
package ai.tick.www.etfzhb.chat;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.ChatEmoticonsKeyBoard;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ai.tick.www.etfzhb.news.NewsJobsTest.tapInDialog;
import static ai.tick.www.etfzhb.social.SocialJobsTest.find;
import static ai.tick.www.etfzhb.social.SocialJobsTest.row;

/** The message centre and a chat, reached from the bell on 首页. */
@Config(qualifiers = "w360dp-h1600dp")
public class ChatJobsTest extends AppTest {

    /**
     * Signs in as the sender, so afterwards the session belongs to phone and not to whoever was
     * signed in before. The content is URL-encoded as UTF-8 so its Chinese text and punctuation
     * survive the form body.
     */
    static void send(String phone, String to, String content) throws Exception {
        login(phone);
        call("POST", "im/msg/send", "uid_other=" + to + "&content=" + java.net.URLEncoder.encode(content, "UTF-8"));
    }

    // Message centre lists the conversations, the newest first, with their last message; opening one shows the
    // chat; a reply is sent
    @Test
    public void messageCentreOpensTheChatAndAReplyIsSent() throws Exception {
        // login returns the signed-in user's id, which the seeded messages below use as their
        // recipient.
        String me = login("13800040001");
        send("13800000001", me, "在吗？");
        send("13800000002", me, "指数基金怎么选？");
        // The first sender writes twice and writes last, so its conversation is the newest and
        // shows this message, which the order check below relies on.
        send("13800000001", me, "你好，轮动策略怎么调仓？");
        // Each send left the session with its sender, so the receiving user signs in again here.
        login("13800040001");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getRightCustomView());
        DialogsActivity dialogs = next(DialogsActivity.class);
        System.out.println("== dialogs ==\n" + texts(dialogs));
        assertTrue(texts(dialogs).contains("量化老王"));
        assertTrue(texts(dialogs).contains("你好，轮动策略怎么调仓？"));
        // Newest first: the conversation with the later last message must come earlier in the
        // collected screen text.
        assertTrue(texts(dialogs).indexOf("量化老王") < texts(dialogs).indexOf("指数投资笔记"));

        tap(row(dialogs.getWindow().getDecorView(), "量化老王"));
        MsgListActivity chat = next(MsgListActivity.class);
        System.out.println("== chat ==\n" + texts(chat));
        assertTrue(texts(chat).contains("你好，轮动策略怎么调仓？"));

        ChatEmoticonsKeyBoard ek = chat.findViewById(R.id.ek_bar);
        ek.getEtChat().setText("每月初调仓");
        tap(ek.getBtnSend());
        // The server's message list must hold the reply, which shows the send reached the server
        // and was not only added to the local list.
        assertTrue(call("GET", "im/msg/list?other_uid=1001", null).contains("每月初调仓"));
        assertTrue(texts(chat).contains("每月初调仓"));
    }

    // In a chat with a user, staff ask to extend the user's membership (title bar → 延长一月): membership is paid, refused
    @Test
    public void staffCannotExtendAMembershipFromTheChat() throws Exception {
        String user = login("13800040002");
        // The user writes first so that staff have a conversation to open, listed under the user's
        // id prefixed with "U".
        send("13800040002", "1", "会员能延期吗？");
        login("13800000000");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getRightCustomView());
        tap(row(next(DialogsActivity.class).getWindow().getDecorView(), "U" + user));
        MsgListActivity chat = next(MsgListActivity.class);
        tap(((CommonTitleBar) chat.findViewById(R.id.toolbar)).getRightImageButton());
        tapInDialog("延长一月");
        // The refusal arrives asynchronously, so waitFor polls for the toast; if the wait times
        // out, the assert after it reports the toast actually shown.
        waitFor(() -> "网络或服务异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络或服务异常", ShadowToast.getTextOfLatestToast());
        JSONObject home = new JSONObject(call("GET", "users/home?uid=" + user, null));
        // No vipdays field on the user's home means no membership days were added.
        assertFalse(home.has("vipdays"));
    }
}
