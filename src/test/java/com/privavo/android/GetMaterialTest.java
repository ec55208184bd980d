/*
 * Checks each way a link reaches its material: the clipboard offer on main or on the material
 * screen, the home box, config-driven shortcuts, demo tiles and the in-app browser. Tests that
 * need a user log in through the base class first, then wait with await or next while the backend
 * answers through the proxy. A material list travels to TYMaterialActivity as the serializable
 * "content" extra. Its tabs are fragments tagged "1" for video, "3" for pictures, "4" for audio
 * and "5" for text. Server state changed before main is built, such as config, tries left or the
 * token, decides which branch the app takes.
 */
package com.privavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.activity.OpenMemberActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.fragment.AudioFragment;
import com.privavo.android.view.fragment.PictureFragment;
import com.privavo.android.view.fragment.TextFragment;
import com.privavo.android.view.fragment.VideoOneFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Getting the material behind a link: pasted, typed, a home shortcut, the demo, the in-app
 * browser, and what the paywall and an expired login do.
 */
public class GetMaterialTest extends AppTestCase {

    /**
     * The link sits between words on both sides, so the app must find it inside the text, while
     * the dialog shows the text whole.
     */
    private static final String SHARED = "看看这个视频 http://v.demo.example/share/1.html 复制链接打开";

    /**
     * The clip's label is empty; only its text is read.
     */
    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    private static void click(RecyclerView list, int position) {
        // Rows bind asynchronously. Waiting until the row at position exists keeps getChildAt from
        // returning null.
        await(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<MaterialEntity> content(Intent intent) {
        // The extra comes back as a plain Serializable, so the cast to a list of entities is
        // unchecked.
        return (List<MaterialEntity>) intent.getSerializableExtra("content");
    }

    @Test
    public void pastedLinkOnMainOpensItsMaterial() throws Exception {
        login();
        copy(SHARED);
        MainActivity main = main();
        // The paste offer appears only after main resumes and reads the clipboard, so the test
        // waits until a dialog is actually showing.
        await(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog paste = latestDialog();
        assertEquals(SHARED, ((TextView) paste.findViewById(R.id.tv_content)).getText().toString());
        paste.findViewById(R.id.btn_sure).performClick();

        TYMaterialActivity material = awaitMaterial(main);
        List<MaterialEntity> list = content(material.getIntent());
        // The shared page yields five materials, the first a video with two qualities.
        assertEquals(5, list.size());
        assertEquals("video", list.get(0).getType());
        assertEquals(2, list.get(0).getQuality().size());
        // The first item is a video, so the video fragment, tag "1", is the one added.
        assertTrue(material.getSupportFragmentManager().findFragmentByTag("1") instanceof VideoOneFragment);
        // The same text is not offered again.
        assertEquals(SHARED, prefs().getContent());
    }

    @Test
    public void pasteWithoutLoginOpensLogin() {
        copy(SHARED);
        MainActivity main = main();
        await(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.btn_sure).performClick();
        // Confirming the offer with no user logged in starts LoginActivity instead of a request.
        next(main, LoginActivity.class);
    }

    @Test
    public void newLinkOnTheMaterialScreenShowsItsMaterialThere() throws Exception {
        login();
        // The material screen is built directly with a single text item, so only the text tab, tag
        // "5", is added.
        ActivityController<TYMaterialActivity> controller = Robolectric.buildActivity(TYMaterialActivity.class,
                new Intent(app, TYMaterialActivity.class).putExtra("content", (java.io.Serializable) java.util.Collections.singletonList(text("旧文案"))));
        TYMaterialActivity material = controller.setup().get();
        assertTrue(material.getSupportFragmentManager().findFragmentByTag("5") instanceof TextFragment);

        copy("http://v.demo.example/share/4.html");
        // Pause, stop, restart, start and resume bring the screen back to the front, where it
        // reads the clipboard again and offers the new link.
        controller.pause().stop().restart().start().resume();
        await(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.btn_sure).performClick();
        // The new material replaces the old one inside the same screen. That page has pictures, so
        // tag "3" appears without a new activity.
        await(() -> material.getSupportFragmentManager().findFragmentByTag("3") instanceof PictureFragment);
    }

    private static MaterialEntity text(String content) {
        // Parsing JSON with Gson fills the entity the way a backend answer would. content is put
        // in unescaped, so it must hold no quote or backslash.
        return new com.google.gson.Gson().fromJson("{\"type\":\"text\",\"content\":\"" + content + "\"}", MaterialEntity.class);
    }

    @Test
    public void typedLinkOpensItsMaterial() throws Exception {
        login();
        MainActivity main = main();
        EditText box = main.findViewById(R.id.edt_url);

        // An empty box does nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Idling runs anything the action posted before the started-activity check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An empty box sends no request and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, "http://v.demo.example/share/2.html");
        TYMaterialActivity material = awaitMaterial(main);
        // The second shared page yields two materials.
        assertEquals(2, content(material.getIntent()).size());
    }

    @Test
    public void typedLinkOfflineSaysSo() throws Exception {
        login();
        MainActivity main = main();
        // With no active network, the app refuses before any request and shows its network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(main, "http://v.demo.example/share/2.html");
        awaitToast("当前网络异常，请检查网络");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeShortcutsComeFromTheConfigAndOpenTheirLink() throws Exception {
        login();
        MainActivity main = main();
        RecyclerView shortcuts = main.findViewById(R.id.rlv_access);
        // Before any config is stored, the bundled config.json's shortcuts show.
        await(() -> shortcuts.getChildCount() == 8);
        // The backend's config is stored later than the bundled one is shown, so the test waits
        // for it separately.
        await(() -> prefs().getSetEntity() != null);
        assertEquals("http://m.demo.example/bilibili/", prefs().getSetEntity().getIndex().getDemo().get(0).getUrl());

        click(shortcuts, 0);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // That site opens in the in-app browser, with the user agent the backend gave.
        assertEquals(MyWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("http://m.demo.example/bilibili/", started[0].getStringExtra("url"));
        // The user agent passed on is the one from the backend's config.
        assertTrue(started[0].getStringExtra("userAgent").startsWith("Mozilla/5.0"));
    }

    @Test
    public void demoTilesOpenTheDemoMaterialWithoutLogin() {
        // Turning on the config's index_demo show flag before main is built makes the home screen
        // show the demo tiles and hide the shortcuts.
        server.config.getAsJsonObject("index_demo").addProperty("show", true);
        MainActivity main = main();
        await(() -> prefs().getSetEntity() != null);
        RecyclerView tiles = main.findViewById(R.id.rlv_ty_access);
        await(() -> tiles.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rlv_access).getVisibility());

        // No login happens in this test, so the third tile opens its audio material without a
        // user.
        click(tiles, 2);
        TYMaterialActivity material = next(main, TYMaterialActivity.class);
        assertTrue(material.getSupportFragmentManager().findFragmentByTag("4") instanceof AudioFragment);
    }

    @Test
    public void materialTabsShowEachKindAndBackReturnsToMain() throws Exception {
        login();
        copy(SHARED);
        MainActivity main = main();
        await(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.btn_sure).performClick();
        TYMaterialActivity material = awaitMaterial(main);

        // Each tab click adds its fragment once; idling runs the posted transactions before the
        // tags are looked up.
        material.findViewById(R.id.rl_picture).performClick();
        material.findViewById(R.id.rl_music).performClick();
        material.findViewById(R.id.rl_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(material.getSupportFragmentManager().findFragmentByTag("3") instanceof PictureFragment);
        assertTrue(material.getSupportFragmentManager().findFragmentByTag("4") instanceof AudioFragment);
        TextFragment text = (TextFragment) material.getSupportFragmentManager().findFragmentByTag("5");
        assertEquals("海边的一天：清晨的浪、午后的风和傍晚的霞。", ((TextView) text.getView().findViewById(R.id.tv_text)).getText().toString());
        // Text was the last tab chosen, so its fragment is the visible one.
        assertFalse(text.isHidden());

        material.findViewById(R.id.liner_back).performClick();
        // Back starts main again and finishes the material screen instead of only closing it.
        MainActivity again = next(material, MainActivity.class);
        assertTrue(material.isFinishing());

        // A page with neither video nor pictures: those tabs are empty, with no page to go back to.
        type(again, "http://v.demo.example/share/6.html");
        TYMaterialActivity soundOnly = awaitMaterial(again);
        soundOnly.findViewById(R.id.rl_video).performClick();
        soundOnly.findViewById(R.id.rl_picture).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each empty tab shows its own message, and the back control is hidden because no browsed
        // page lies behind this screen.
        View noPictures = soundOnly.getSupportFragmentManager().findFragmentByTag("3").getView();
        assertEquals("这个链接里没有图片", ((TextView) noPictures.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals(View.GONE, noPictures.findViewById(R.id.rl_back).getVisibility());
        View noVideo = soundOnly.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals("这个链接里没有视频", ((TextView) noVideo.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals(View.GONE, noVideo.findViewById(R.id.rl_back).getVisibility());
    }

    @Test
    public void browsedPageShowsItsMaterialOverThePage() throws Exception {
        login();
        Intent open = new Intent(app, MyWebViewActivity.class)
                .putExtra("url", "http://m.demo.example/bilibili/").putExtra("userAgent", "Mozilla/5.0 Test");
        MyWebViewActivity browser = Robolectric.buildActivity(MyWebViewActivity.class, open).setup().get();
        WebView page = browser.findViewById(R.id.web_view);
        // The browser loads the url and applies the user agent exactly as passed in its extras.
        assertEquals("http://m.demo.example/bilibili/", shadowOf(page).getLastLoadedUrl());
        assertEquals("Mozilla/5.0 Test", page.getSettings().getUserAgentString());

        browser.findViewById(R.id.btn_get_material).performClick();
        // Getting material over the page adds the video fragment directly in the browser, with the
        // page's url as its referer.
        await(() -> browser.getSupportFragmentManager().findFragmentByTag("1") != null);
        VideoOneFragment video = (VideoOneFragment) browser.getSupportFragmentManager().findFragmentByTag("1");
        assertEquals("http://m.demo.example/bilibili/", video.getArguments().getString("referer"));
        // Over a page the back control shows, leading back to that page.
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.rl_back).getVisibility());

        // The page has no pictures; that empty tab goes back to the page too.
        browser.findViewById(R.id.rl_picture).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View back = browser.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.rl_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Going back removes the fragment, hides its container and shows the get-material button
        // again.
        back.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(browser.getSupportFragmentManager().findFragmentByTag("3"));
        assertEquals(View.GONE, browser.findViewById(R.id.fl_fragment).getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.btn_get_material).getVisibility());
    }

    @Test
    public void siteAbroadNeedsAccessToForeignSites() throws Exception {
        login();
        MainActivity main = main();
        type(main, "http://m.abroad.example/watch");
        // A link on the abroad host ends in a toast about reaching foreign sites, and no screen is
        // started.
        awaitToast("请检查是否能够访问国外网站");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noTriesLeftShowsTheMembershipDialog() throws Exception {
        login();
        // With zero tries left, the backend refuses the lookup, and the app offers membership
        // instead of the material.
        server.user("wx-user").leftTimes = 0;
        MainActivity main = main();
        type(main, "http://v.demo.example/share/1.html");
        // Waiting for a dialog that holds the member button tells the membership dialog apart from
        // any earlier one.
        await(() -> latestDialog() != null && latestDialog().findViewById(R.id.btn_open_member) != null && latestDialog().isShowing());
        Dialog membership = latestDialog();

        membership.findViewById(R.id.iv_close).performClick();
        assertFalse(membership.isShowing());
        // Showing it again after closing checks that the layout still works on a second display.
        membership.show();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The card keeps its width in the dialog's window, so the button can be seen and tapped.
        assertTrue(membership.findViewById(R.id.btn_open_member).getWidth() > 0);
        // The member button leads to OpenMemberActivity.
        membership.findViewById(R.id.btn_open_member).performClick();
        next(main, OpenMemberActivity.class);
    }

    @Test
    public void expiredLoginIsClearedAndAsksLoginAgain() throws Exception {
        login();
        // A token the backend rejects; the request is made only after the paste offer is
        // confirmed.
        prefs().setToken("expired");
        copy(SHARED);
        MainActivity main = main();
        await(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.btn_sure).performClick();
        awaitToast("登录信息过期，请重新登录");
        // On the rejection the app clears the stored user and sets the token to an empty string,
        // not null, before asking for login again.
        assertNull(prefs().getUserInfoEntity());
        assertEquals("", prefs().getToken());
        next(main, LoginActivity.class);
    }
}
