/*
 * Drives the membership screen against a backend server whose user record each test edits
 * directly, then reads the screen's text views to check the status line, prices, renewal dates and
 * the pay flow. openMember logs in, follows the mine tab's member row to OpenMemberActivity and
 * waits for its data to load. It keeps the WeChat handle and the server user in fields that later
 * steps change. Tests that rebuild the activity after editing user fields rely on each new screen
 * loading fresh data. Expected strings are computed from LocalDate.now(), so they match only while
 * the test and the app agree on today's date.
 */
package com.privavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privavo.android.config.Config;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.OpenMemberActivity;
import com.privavo.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import wechatapp.WeChatApp;

/**
 * The membership: its status and prices, choosing a package, and buying it with WeChat Pay.
 */
public class MembershipTest extends AppTestCase {

    /**
     * Set by openMember from login(); tests read the app's outgoing WeChat requests from it and
     * build pay answers with it.
     */
    private WeChatApp weChat;
    /**
     * Set by openMember; the server's record for the logged-in account, whose vip, vipUntil and
     * leftTimes fields tests overwrite before they build a new screen.
     */
    private BackendServer.User user;

    /** Logs in and opens the membership screen from the mine tab. */
    private ActivityController<OpenMemberActivity> openMember() throws Exception {
        weChat = login();
        user = server.user("wx-user");
        MainActivity main = main();
        // The member row lives in the mine fragment, and clicking it only records an intent, which
        // the next lines read back and launch by hand.
        mine(main).getView().findViewById(R.id.rl_member).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenMemberActivity.class.getName(), open.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen begins loading its data here.
        ActivityController<OpenMemberActivity> controller = Robolectric.buildActivity(OpenMemberActivity.class, open).setup();
        // The status replaces the placeholder with today's date.
        await(() -> text(controller.get(), R.id.tv_twelve_price).length() > 0 && !text(controller.get(), R.id.tv_expiration_date).startsWith("您的会员有效期至"));
        // Returns the controller rather than the activity so the pay test can pause and resume
        // this same instance.
        return controller;
    }

    /**
     * Reads the text shown at the moment of the call, so callers compare against the screen after
     * asynchronous updates have landed.
     */
    private static String text(OpenMemberActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives ISO yyyy-MM-dd text, and plusMonths clamps to a shorter month's last day, so January
     * 31 plus one month is the last day of February; the screen must compute dates the same way
     * for the strings to be equal.
     */
    private static String plusMonths(LocalDate from, int months) {
        return from.plusMonths(months).toString();
    }

    @Test
    public void showsPricesAndStatus() throws Exception {
        OpenMemberActivity screen = openMember().get();
        assertEquals("ID:" + user.id, text(screen, R.id.tv_id));
        assertEquals("1个月", text(screen, R.id.tv_One_month));
        assertEquals("30", text(screen, R.id.tv_one_price));
        assertEquals("6个月", text(screen, R.id.tv_six_month));
        assertEquals("每月低至20元", text(screen, R.id.tv_six_describe));
        assertEquals("每月低至15元", text(screen, R.id.tv_twelve_describe));
        assertEquals("你还不是VIP", text(screen, R.id.tv_expiration_date));
        assertEquals(String.valueOf(BackendServer.FREE_TRIES), text(screen, R.id.tv_remain_times_num));
    }

    @Test
    public void statusOfEachKindOfUser() throws Exception {
        // Used only for the login and the user field; each case below builds its own screen.
        openMember();
        // Each row holds vip, days from today to vipUntil (null for none), leftTimes and the
        // expected status line; for example, the third row sets vipUntil to yesterday, so the
        // screen must report a membership that has already expired.
        String[][] cases = {
                {"0", null, "0", "你还不是会员，也没有剩余次数"},
                {"1", "30", "0", "您的会员将于 " + LocalDate.now().plusDays(30) + " 到期"},
                {"1", "-1", "0", "您的会员已于 " + LocalDate.now().minusDays(1) + " 到期"},
                {"2", null, "0", "永久会员"},
        };
        for (String[] c : cases) {
            user.vip = Integer.parseInt(c[0]);
            user.vipUntil = c[1] == null ? null : LocalDate.now().plusDays(Integer.parseInt(c[1]));
            user.leftTimes = Integer.parseInt(c[2]);
            // Built without an intent, so it relies on the login state that openMember saved.
            OpenMemberActivity screen = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
            await(() -> text(screen, R.id.tv_expiration_date).equals(c[3]));
            // In these cases only vip 2, the permanent member, shows the remaining-times row; the
            // others hide it.
            assertEquals(user.vip == 2 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.rl_remain_times).getVisibility());
        }
    }

    @Test
    public void choosingAPackageShowsWhereItRunsTo() throws Exception {
        OpenMemberActivity screen = openMember().get();
        // A non-member's one-month choice counts from today.
        screen.findViewById(R.id.liner_One_month_price).performClick();
        assertEquals("购买1个月会员，有效期至:" + plusMonths(LocalDate.now(), 1), text(screen, R.id.tv_continuity_date));
        // The chosen package gets the selector background and the 12-month package falls back to
        // the plain one, checked through the resource id Robolectric recorded for each drawable.
        assertEquals(R.drawable.special_member_package_selector_bg, shadowOf(screen.findViewById(R.id.liner_One_month_price).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.special_member_package_bg, shadowOf(screen.findViewById(R.id.liner_twelve_month_price).getBackground()).getCreatedFromResId());

        // A member renews from the end of the running membership.
        LocalDate end = LocalDate.now().plusDays(40);
        user.vip = 1;
        user.vipUntil = end;
        // A new screen is needed so that the changed vip and vipUntil are loaded.
        OpenMemberActivity member = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        await(() -> text(member, R.id.tv_expiration_date).contains(end.toString()));
        member.findViewById(R.id.liner_six_month_price).performClick();
        // A renewal adds the six months to end, which is 40 days from now, not to today.
        assertEquals("续费6个月会员，有效期至:" + plusMonths(end, 6), text(member, R.id.tv_continuity_date));
    }

    @Test
    public void buyingWithWeChatPayStaysUnpaidUntilPaid() throws Exception {
        ActivityController<OpenMemberActivity> controller = openMember();
        OpenMemberActivity screen = controller.get();

        // The 12-month package is chosen; WeChat Pay gets the order's pay request.
        screen.findViewById(R.id.btn_buy_now).performClick();
        // Config.ORDER_ID is static app state: the test watches it get set when the order is made
        // and cleared after the payment check.
        await(() -> !Config.ORDER_ID.isEmpty());
        String order = Config.ORDER_ID;
        // The app must have sent a WeChat pay command; nextRequest gives null when nothing was
        // sent, as the no-WeChat test shows.
        Intent request = weChat.nextRequest();
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, WeChatApp.command(request));
        PayReq pay = new PayReq();
        pay.fromBundle(request.getExtras());
        assertEquals("Sign=WXPay", pay.packageValue);
        // Feeding WeChat's answer to the entry activity makes it finish at once; the payment
        // itself is checked later, when the screen resumes.
        WXPayEntryActivity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, weChat.answerPay(request)).setup().get();
        assertTrue(payEntry.isFinishing());

        // Back from WeChat: not paid, nothing changes.
        controller.pause().resume();
        awaitToast("订单未支付");
        // The order id is cleared even though the order was not paid, so the next purchase has to
        // create a new order.
        assertEquals("", Config.ORDER_ID);
        assertEquals(0, user.vip);

        // Bought again, and this time paid while in WeChat.
        screen.findViewById(R.id.btn_buy_now).performClick();
        // Waiting for an id different from order proves that the second click made a fresh order.
        await(() -> !Config.ORDER_ID.isEmpty() && !Config.ORDER_ID.equals(order));
        // The order is marked paid on the server before the resume, so the check finds it paid.
        server.markPaid(Config.ORDER_ID);
        // Takes the second pay request off the queue without answering it.
        weChat.nextRequest();
        controller.pause().resume();
        awaitToast("开通会员成功");
        // Twelve months from today, because the account was not yet a member.
        String end = plusMonths(LocalDate.now(), 12);
        await(() -> text(screen, R.id.tv_expiration_date).equals("您的会员将于 " + end + " 到期"));
    }

    @Test
    public void buyingWithoutWeChatSaysSo() throws Exception {
        OpenMemberActivity screen = openMember().get();
        // With WeChat's package removed, the app must stop before it sends any request.
        shadowOf(app.getPackageManager()).removePackage(WeChatApp.PACKAGE);
        screen.findViewById(R.id.btn_buy_now).performClick();
        awaitToast("您还未安装微信客户端");
        assertNull(weChat.nextRequest());
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        login();
        // Replaces the stored token, so the server rejects the request the screen makes during
        // setup.
        prefs().setToken("expired");
        OpenMemberActivity screen = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        awaitToast("登录信息过期，请重新登录");
        // The stored user info is dropped, and the screen hands over to login and finishes.
        assertNull(prefs().getUserInfoEntity());
        next(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
    }
}
