package ai.tick.www.etfzhb.chat;

import ai.tick.www.etfzhb.AppTest;
import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.ui.chat.ChatEmoticonsKeyBoard;
import ai.tick.www.etfzhb.info.ui.chat.DialogsActivity;
import ai.tick.www.etfzhb.info.ui.chat.MsgListActivity;
import ai.tick.www.etfzhb.ui.main.MainActivity;

import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static ai.tick.www.etfzhb.social.SocialJobsTest.find;
import static ai.tick.www.etfzhb.social.SocialJobsTest.row;

/** Jobs 119-120: the message centre and a chat, reached from the bell on 首页. */
@Config(qualifiers = "w360dp-h1600dp")
public class ChatJobsTest extends AppTest {

    // 119 + 120. Message centre lists the conversation with its last message; opening it shows the chat; a reply is sent
    @Test
    public void messageCentreOpensTheChatAndAReplyIsSent() throws Exception {
        String me = login("13800040001");
        login("13800000001");
        call("POST", "im/msg/send", "uid_other=" + me + "&content=" + java.net.URLEncoder.encode("你好，轮动策略怎么调仓？", "UTF-8"));
        login("13800040001");
        MainActivity main = main();
        tap(((CommonTitleBar) main.findViewById(R.id.toolbar)).getRightCustomView());
        DialogsActivity dialogs = next(DialogsActivity.class);
        System.out.println("== dialogs ==\n" + texts(dialogs));
        assertTrue(texts(dialogs).contains("量化老王"));
        assertTrue(texts(dialogs).contains("你好，轮动策略怎么调仓？"));

        tap(row(dialogs.getWindow().getDecorView(), "量化老王"));
        MsgListActivity chat = next(MsgListActivity.class);
        System.out.println("== chat ==\n" + texts(chat));
        assertTrue(texts(chat).contains("你好，轮动策略怎么调仓？"));

        ChatEmoticonsKeyBoard ek = chat.findViewById(R.id.ek_bar);
        ek.getEtChat().setText("每月初调仓");
        tap(ek.getBtnSend());
        assertTrue(call("GET", "im/msg/list?other_uid=1001", null).contains("每月初调仓"));
        assertTrue(texts(chat).contains("每月初调仓"));
    }
}
