/*
 * Covers the screens reached from MainActivity and its mine tab: the tutorial and web pages,
 * account cancellation, customer service, cache clearing and the update offer. Each test clicks
 * through, picks up the activity just started with next, then checks WebView URLs, toasts, stored
 * preferences or dialogs. The server's config and version JSON are edited before main() so that
 * the next launch fetches the new values. prefs() is cleared or overwritten to act out a missing
 * or stale stored config.
 */
package com.privavo.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privavo.android.config.Config;
import com.privavo.android.view.activity.AccountCancelActivity;
import com.privavo.android.view.activity.AgreementActivity;
import com.privavo.android.view.activity.ContactUsActivity;
import com.privavo.android.view.activity.CourseActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.PrivacyActivity;
import com.privavo.android.view.activity.SetActivity;
import com.privavo.android.view.activity.WxCustomerServerActivity;
import com.privavo.android.view.dialog.DownLoadDialog;
import com.privavo.android.view.dialog.DownLoadProgressDialog;
import com.privavo.android.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The tutorial, settings, cancelling the account, customer service, the cache and updates.
 */
public class SupportTest extends AppTestCase {

    @Test
    public void tutorialOpensTheConfiguredLinkOrIsHidden() {
        MainActivity main = main();
        // The tutorial link comes from the stored config, so the test waits until it has been
        // saved.
        await(() -> prefs().getSetEntity() != null);
        main.findViewById(R.id.ci_course).performClick();
        CourseActivity course = next(main, CourseActivity.class);
        assertEquals("http://www.privavo.example/course/index.html", shadowOf((WebView) course.findViewById(R.id.web_privacy)).getLastLoadedUrl());

        // With showlink false, the next main screen hides the entry; a new MainActivity is built
        // so that it fetches the changed config.
        server.config.getAsJsonObject("tutorial").addProperty("showlink", false);
        MainActivity again = main();
        await(() -> again.findViewById(R.id.ci_course).getVisibility() == View.GONE);
    }

    @Test
    public void settingsOpenTheAgreementAndThePolicy() throws Exception {
        login();
        MainActivity main = main();
        // The settings row is reached through the mine tab while logged in.
        mine(main).getView().findViewById(R.id.rl_set).performClick();
        SetActivity settings = next(main, SetActivity.class);

        settings.findViewById(R.id.rl_agree).performClick();
        AgreementActivity agreement = next(settings, AgreementActivity.class);
        // The agreement page loads the app's fixed Config.AGREEMENT_URL.
        assertEquals(Config.AGREEMENT_URL, shadowOf((WebView) agreement.findViewById(R.id.web_privacy)).getLastLoadedUrl());
        agreement.findViewById(R.id.rl_back).performClick();
        assertTrue(agreement.isFinishing());

        settings.findViewById(R.id.rl_privacy).performClick();
        PrivacyActivity privacy = next(settings, PrivacyActivity.class);
        WebView policy = privacy.findViewById(R.id.web_privacy);
        assertEquals("https://www.policy-host.example/asset/privacy-policy.html", shadowOf(policy).getLastLoadedUrl());
        // Plugins are turned off in the policy WebView.
        assertEquals(android.webkit.WebSettings.PluginState.OFF, policy.getSettings().getPluginState());
        // The back row finishes the page.
        privacy.findViewById(R.id.rl_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void cancellingTheAccountClearsTheLogin() throws Exception {
        SetActivity loggedOut = Robolectric.buildActivity(SetActivity.class).setup().get();
        // While logged out, the account-cancel row is hidden.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_account_cancel).getVisibility());

        login();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_account_cancel).getVisibility());
        settings.findViewById(R.id.rl_account_cancel).performClick();
        AccountCancelActivity cancel = next(settings, AccountCancelActivity.class);
        cancel.findViewById(R.id.btn_account_cancel).performClick();
        // Cancelling asks for confirmation in a dialog first.
        Dialog confirm = latestDialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        // Confirming clears both the stored user and the token, and then opens main.
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
        next(cancel, MainActivity.class);
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void contactUsOffersQqChat() throws Exception {
        login();
        MainActivity main = main();
        await(() -> prefs().getSetEntity() != null);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_contact_us);
        // Checking the contact-us menu button starts ContactUsActivity with the service page from
        // the fetched config.
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        assertEquals("http://api.host.example/index/web/kf", shadowOf((WebView) contact.findViewById(R.id.web_view)).getLastLoadedUrl());

        contact.findViewById(R.id.btn_qq).performClick();
        // Without QQ installed, the button only shows a toast.
        awaitToast("您还未安装QQ客户端");

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package under QQ's name is enough for the app's check.
        shadowOf(app.getPackageManager()).installPackage(qq);
        contact.findViewById(R.id.btn_qq).performClick();
        // The chat link carries the service account from the fetched config.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800054321", shadowOf(contact).getNextStartedActivity().getDataString());

        // Before any config is stored, the bundled one's service account.
        prefs().setSetEntity(null);
        // Both the page and the QQ account now come from the bundled config.
        mine(main).getView().findViewById(R.id.rl_contact_us).performClick();
        ContactUsActivity fromMine = next(main, ContactUsActivity.class);
        assertEquals("http://api.sample-host.example/index/web/kf", shadowOf((WebView) fromMine.findViewById(R.id.web_view)).getLastLoadedUrl());
        fromMine.findViewById(R.id.btn_qq).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(fromMine).getNextStartedActivity().getDataString());
    }

    @Test
    public void weChatServiceQrCodeIsSaved() throws Exception {
        login();
        main();
        await(() -> prefs().getSetEntity() != null);
        // The url extra is supplied by hand because this screen is built directly rather than from
        // main.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(app, ContactUsActivity.class).putExtra("url", "http://api.host.example/index/web/kf")).setup().get();
        contact.findViewById(R.id.btn_wx_customer).performClick();
        WxCustomerServerActivity service = next(contact, WxCustomerServerActivity.class);

        service.findViewById(R.id.btn_save_qr_code).performClick();
        awaitToast("保存成功");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        // Exactly one picture is written, and it equals the served QR image.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/sites/cdn.example/kefu/m-qrcode-kefu.png").toPath()),
                Files.readAllBytes(saved[0].toPath()));

        // A QR code that is no longer there.
        com.privavo.android.model.entity.SetEntity moved = new com.google.gson.Gson().fromJson(
                server.config.toString().replace("kefu/m-qrcode-kefu.png", "kefu/old.png"), com.privavo.android.model.entity.SetEntity.class);
        // The server config is serialized with the QR path swapped, then stored, so the next
        // download asks for an image the server does not have.
        prefs().setSetEntity(moved);
        service.findViewById(R.id.btn_save_qr_code).performClick();
        awaitToast("保存失败");
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        login();
        // A 2048-byte file gives the cache a known size.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.cache"))) {
            out.write(new byte[2048]);
        }
        MineFragment mine = mine(main());
        TextView size = mine.getView().findViewById(R.id.tv_cache_size);
        // 2048 bytes divided by 1024 shows as 2.00KB, with two decimals.
        assertEquals("2.00KB", size.getText().toString());
        mine.getView().findViewById(R.id.rl_remove_cache).performClick();
        awaitToast("成功清理缓存");
        assertEquals("0.00KB", size.getText().toString());
        // The cache folder itself remains but holds no files.
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // Number 15 is offered as an update, while 14 below is not.
        server.version.addProperty("number", 15);
        MainActivity main = main();
        await(() -> ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btn_sure).performClick();
        // Accepting replaces the offer with the download progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadProgressDialog);

        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it found.
        await(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The apk is handed over through the app's FileProvider authority rather than a file uri.
        assertEquals("com.privavo.android.fileProvider", install[0].getData().getAuthority());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "privavo-1.1.5.apk");
        // The downloaded apk sits in the app's external Downloads folder and is not empty.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void updateCancelledOrNotNeeded() {
        // Cancelled: no more offers in this run.
        server.version.addProperty("number", 15);
        MainActivity main = main();
        await(() -> ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // The suppression lives in static Config.UPDATE_APK, which lasts across activities for the
        // whole process.
        assertTrue(!Config.UPDATE_APK);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // No newer version: the paste prompt shows instead.
        server.version.addProperty("number", 14);
        ((android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("", "http://v.demo.example/share/1.html"));
        // With no update offered, the share link on the clipboard makes main show the paste
        // prompt.
        main();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.privavo.android.view.dialog.StickDialog);

        // Without an active network, starting main shows the network toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main();
        awaitToast("当前网络异常，请检查网络");
    }
}
