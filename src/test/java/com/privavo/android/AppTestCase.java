package com.privavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.privavo.android.application.AppApplication;
import com.privavo.android.config.Config;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.fragment.MineFragment;
import com.privavo.android.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import wechatapp.WeChatApp;

/**
 * Runs the app under Robolectric against the backend stand-in, which each test starts afresh and
 * reaches through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The media files of the stand-in's demo site. */
    protected static final File MEDIA = new File("stubs/server/data/sites/v.demo.example/media");

    protected BackendServer server;
    protected AppApplication app;

    @Before
    public void startBackend() throws IOException {
        // A fresh server per test, so changes such as a user's leftTimes or the config do not
        // carry into the next test.
        server = new BackendServer(new File("stubs/server/data"));
        // Port 0 lets the system choose a free port.
        server.start(0);
        server.useAsProxy();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        // A phone with its storage in place, and the app allowed to use it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // These static settings are set before each test, so every test starts from the same
        // values.
        Config.UPDATE_APK = true;
        Config.ORDER_ID = "";
    }

    @After
    public void stopBackend() {
        // Stopping here frees the server before the next test starts its own.
        server.stop();
    }

    /** Logs in as a user does: WeChat installed, its login control, WeChat's consent. */
    protected WeChatApp login() throws ReflectiveOperationException {
        WeChatApp weChat = new WeChatApp(app, "wx-user");
        weChat.install();
        return login(weChat);
    }

    /** Logs in with the account of weChat, installed: its login control, WeChat's consent. */
    protected WeChatApp login(WeChatApp weChat) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wx_login).performClick();
        // Opens the callback screen with the answer to the app's pending request, as the login app
        // would when handing back.
        Robolectric.buildActivity(WXEntryActivity.class, weChat.answerLogin(weChat.nextRequest(), true)).setup();
        // The login finishes off the main thread. Stored user info marks it done.
        await(() -> prefs().getUserInfoEntity() != null);
        return weChat;
    }

    /** The main screen, once the consent is given. */
    protected MainActivity main() {
        // 0 skips the consent dialog, so tests land straight on the main screen.
        prefs().setFirstOpen(0);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The material screen that from was asked to open, once the backend has answered. */
    protected static TYMaterialActivity awaitMaterial(Activity from) {
        return awaitMaterialScreen(from).get();
    }

    /** As awaitMaterial, with the screen's controller, to close it as Android would. */
    protected static ActivityController<TYMaterialActivity> awaitMaterialScreen(Activity from) {
        // An array, because the lambda can only capture a final local. getNextStartedActivity also
        // consumes the intent, so it has to be kept.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(TYMaterialActivity.class.getName(), started[0].getComponent().getClassName());
        // Built from the started intent so its extras reach the screen.
        return Robolectric.buildActivity(TYMaterialActivity.class, started[0]).setup();
    }

    /** Types link into the home screen's box and presses the keyboard's go key. */
    protected static void type(MainActivity main, String link) {
        EditText box = main.findViewById(R.id.edt_url);
        box.setText(link);
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** Logs in and gets the material behind link, typed into the home screen's box. */
    protected TYMaterialActivity openMaterial(String link) throws ReflectiveOperationException {
        login();
        MainActivity main = main();
        type(main, link);
        return awaitMaterial(main);
    }

    /** The mine tab, chosen on main. */
    protected static MineFragment mine(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the mine fragment being the last entry of main.fragments after the check
        // above.
        return (MineFragment) main.fragments.get(main.fragments.size() - 1);
    }

    protected PreferenceSource prefs() {
        return app.getAppComponent().getPreferenceSource();
    }

    /** Runs the main thread, its clock going with real time, until condition holds. */
    protected static void await(BooleanSupplier condition) {
        // A 15 s limit in wall-clock time, because the backend answers on real threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each turn advances the looper clock 20 ms and then sleeps 20 ms, so posted work and
            // delayed calls keep pace with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition was already checked once after the last idle, so a late answer still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, as Android would, the screen that from asks for next, and checks which it is. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        try {
            // peek leaves the intent in place for the get below. A timeout is swallowed so the
            // failure reads "no screen was started" rather than "timed out".
            await(() -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError timedOut) {
            // Checked below.
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void awaitToast(String text) {
        try {
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout this fails with both the expected text and the last text shown.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    protected static Dialog latestDialog() {
        // Idles first so a dialog shown by posted work exists. The result is null when none was
        // ever shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
