/*
 * Drives the app's WeChat login, profile, logout and share screens under Robolectric. A WeChatApp
 * object plays the WeChat client, and the backend server answers the app's API calls. Each test
 * clicks a button and takes the request the app sent to WeChat from nextRequest. It then starts
 * WXEntryActivity with the reply that answerLogin or answerShare builds, so the app's own callback
 * path runs. Results are read from the stored preferences, toasts, the mine tab's views and the
 * server's user records; install must come before a click, or the app reports WeChat as missing.
 */
package com.privavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.fragment.MineFragment;
import com.privavo.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import wechatapp.WeChatApp;

/**
 * Logging in with WeChat, the profile, logging out, and sharing the app to WeChat.
 */
public class WeChatTest extends AppTestCase {

    @Test
    public void loginWithWeChatStoresTheUserAndOpensMine() throws Exception {
        WeChatApp weChat = new WeChatApp(app, "wx-alice");
        weChat.install();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wx_login).performClick();

        // The click hands an auth request to WeChatApp. Its command must be SENDAUTH, and its
        // scope, read by rebuilding the SDK's SendAuth.Req from the intent extras, must ask for
        // the user's info.
        Intent request = weChat.nextRequest();
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, WeChatApp.command(request));
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);
        // With true, answerLogin builds an approving reply. WXEntryActivity must finish itself
        // after passing the reply on, and the toast matches the msg the backend's login returns.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChat.answerLogin(request, true)).setup().get();
        assertTrue(entry.isFinishing());
        awaitToast("登录成功");

        UserInfoEntity user = prefs().getUserInfoEntity();
        // server.user finds the user by the account name WeChatApp was made with, so a matching ID
        // ties the stored user to this login. The token is kept both in the entity and on its own,
        // and the two must agree.
        assertEquals(server.user("wx-alice").id, user.getUserid());
        assertEquals(user.getToken(), prefs().getToken());

        // Back on the login screen, it closes; the mine tab now opens.
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity main = main();
        mine(main);
        // While logged in, the mine tab stays checked rather than leading to LoginActivity, which
        // is what happens after logout.
        assertEquals(R.id.rb_mine, ((RadioGroup) main.findViewById(R.id.rg_menu)).getCheckedRadioButtonId());
    }

    @Test
    public void loginWithoutWeChatOrCancelledStoresNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without install, the click only toasts that WeChat is missing and sends no request.
        login.findViewById(R.id.btn_wx_login).performClick();
        awaitToast("您还未安装微信客户端");

        WeChatApp weChat = new WeChatApp(app, "wx-bob");
        weChat.install();
        login.findViewById(R.id.btn_wx_login).performClick();
        // Answering with false is a cancelled login. Idling the main looper runs any work the
        // reply posted before the checks.
        Robolectric.buildActivity(WXEntryActivity.class, weChat.answerLogin(weChat.nextRequest(), false)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs().getUserInfoEntity());
        // When nobody is logged in, prefs give an empty token, not null. The server holds no
        // wx-bob user, since users are made only by a signed login call.
        assertEquals("", prefs().getToken());
        assertNull(server.user("wx-bob"));
    }

    /**
     * NATIVE graphics gives the avatar bitmap real pixels for the colour check below to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineShowsTheProfile() throws Exception {
        login();
        MineFragment mine = mine(main());
        UserInfoEntity user = prefs().getUserInfoEntity();
        assertEquals(user.getNickname(), ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID:" + user.getUserid(), ((TextView) mine.getView().findViewById(R.id.tv_id)).getText().toString());
        ImageView head = mine.getView().findViewById(R.id.ci_head);
        // The avatar at the user's URL (an amber square) replaces the grey placeholder.
        await(() -> {
            // Until the ImageView holds a BitmapDrawable, the middle pixel counts as 0 and fails
            // on red, so await keeps polling. A pixel of 255,192,0 passes; a grey of 158,158,158
            // fails on red and blue.
            Bitmap shown = head.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) head.getDrawable()).getBitmap() : null;
            int middle = shown == null ? 0 : shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(middle) > 240 && Color.green(middle) > 160 && Color.blue(middle) < 16;
        });
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        login();
        MainActivity main = main();
        MineFragment mine = mine(main);
        mine.getView().findViewById(R.id.tv_login_out).performClick();
        awaitToast("退出成功");
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
        // Logout opens a MainActivity anew, which next returns. On it, choosing the mine tab now
        // leads to LoginActivity.
        MainActivity again = next(main, MainActivity.class);

        ((RadioGroup) again.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        next(again, LoginActivity.class);
    }

    /** Logs out on the mine tab. */
    private void logOut() {
        mine(main()).getView().findViewById(R.id.tv_login_out).performClick();
        // Waiting for the entity to clear keeps a following login from starting while the logout
        // is still under way.
        await(() -> prefs().getUserInfoEntity() == null);
    }

    @Test
    public void loggingInAgainIsTheSameUser() throws Exception {
        // login() with no argument uses the account the server knows as wx-user. Setting leftTimes
        // to 0 on the server's user object empties its free tries, which the backend checks on
        // every content request.
        WeChatApp weChat = login();
        BackendServer.User user = server.user("wx-user");
        user.leftTimes = 0;
        String token = prefs().getToken();
        logOut();
        // A different account gets a different user. The backend keys users by account and numbers
        // new IDs by how many accounts it holds, for example 100000 and then 100001.
        login(new WeChatApp(app, "wx-alice"));
        assertNotEquals(user.id, prefs().getUserInfoEntity().getUserid());
        logOut();

        // The same account again: a new token, the same ID, and no new free tries.
        login(weChat);
        // Every login gets a new random token. The ID stays the same because the account maps to
        // the same server user, whose leftTimes is still 0.
        assertNotEquals(token, prefs().getToken());
        MainActivity main = main();
        assertEquals("ID:" + user.id, ((TextView) mine(main).getView().findViewById(R.id.tv_id)).getText().toString());
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_home);
        // Out of free tries, the backend's content call answers 10003, and the app shows its
        // dialog with the open-member button.
        type(main, "http://v.demo.example/share/1.html");
        await(() -> latestDialog() != null && latestDialog().findViewById(R.id.btn_open_member) != null && latestDialog().isShowing());
    }

    @Test
    public void shareSendsTheShareUrlToWeChat() throws Exception {
        WeChatApp weChat = login();
        MainActivity main = main();
        await(() -> prefs().getSetEntity() != null);
        MineFragment mine = mine(main);

        mine.getView().findViewById(R.id.rl_share).performClick();
        // The share request is rebuilt as SendMessageToWX.Req from its extras to check the page
        // URL, title, description and thumbnail.
        Intent request = weChat.nextRequest();
        assertNotNull(request);
        SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
        assertEquals("http://www.privavo.example/download.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("素材浏览器—支持多平台海量素材下载", req.message.title);
        assertTrue(req.message.description.startsWith("【应用描述】"));
        assertTrue(req.message.thumbData.length > 0);
        Robolectric.buildActivity(WXEntryActivity.class, weChat.answerShare(request, true)).setup();
        awaitToast("微信分享成功");

        mine.getView().findViewById(R.id.rl_share).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, weChat.answerShare(weChat.nextRequest(), false)).setup();
        awaitToast("分享失败");

        // With no active network, the app only toasts a network error, and WeChatApp receives no
        // request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        mine.getView().findViewById(R.id.rl_share).performClick();
        awaitToast("当前网络异常，请检查网络");
        assertNull(weChat.nextRequest());
    }
}
