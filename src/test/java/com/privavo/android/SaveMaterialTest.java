/*
 * Checks that each kind of material on TYMaterialActivity is saved to public storage or copied to
 * the clipboard, and that the bytes written equal the media files served. The screen is reached
 * either through openMaterial with a share link or through materialOf, which parses a JSON list
 * with Gson and passes it as the "content" extra. Fragments are found by tag: 1 and 2 hold video
 * (2 when a page lists several), 3 pictures, 4 audio and 5 text. Each save is checked by polling
 * the 素材浏览器 subfolder until the expected file count appears, and by sorting or comparing lengths,
 * so results do not depend on the file names the app picks.
 */
package com.privavo.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.PicturePreviewActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.dialog.DownLoadProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Saving the material of a page: videos, pictures, audio and text.
 */
public class SaveMaterialTest extends AppTestCase {

    /**
     * Every save check reads this same subfolder; video and audio go under Movies and pictures
     * under Pictures.
     */
    private static File folder(String publicFolder) {
        return new File(Environment.getExternalStoragePublicDirectory(publicFolder), "素材浏览器");
    }

    /**
     * Waits for exactly count files, not at least count, and tolerates the null that listFiles
     * returns until the folder exists. Sorting orders the files by path, and callers that index
     * the result rely on the app's names sorting in the order the files were saved.
     */
    private static File[] saved(String publicFolder, int count) {
        File folder = folder(publicFolder);
        await(() -> folder.listFiles(File::isFile) != null && folder.listFiles(File::isFile).length == count);
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        return files;
    }

    private static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Gives null until the fragment is added, which is why callers poll through awaitShown.
     */
    private static Fragment shown(TYMaterialActivity material, String tag) {
        return material.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Chooses the tab of one kind of material and returns its fragment, once it shows. */
    private static Fragment tab(TYMaterialActivity material, int tab, String tag) {
        material.findViewById(tab).performClick();
        return awaitShown(material, tag);
    }

    /** The fragment of one kind of material, once it shows. */
    private static Fragment awaitShown(TYMaterialActivity material, String tag) {
        // Also waits for getView, because a fragment can be added before its view exists and
        // callers call findViewById on it straight away.
        await(() -> shown(material, tag) != null && shown(material, tag).getView() != null);
        return shown(material, tag);
    }

    /** The material screen as the app opens it for the backend's answer, json, a list of material. */
    private TYMaterialActivity materialOf(String json) {
        // The anonymous TypeToken keeps the element type so Gson builds MaterialEntity objects; an
        // ArrayList is Serializable, so it can travel as an extra.
        ArrayList<MaterialEntity> content = new Gson().fromJson(json, new TypeToken<ArrayList<MaterialEntity>>() {}.getType());
        // setup() runs the whole start-up, so the fragments begin loading before this returns.
        return Robolectric.buildActivity(TYMaterialActivity.class, new Intent(app, TYMaterialActivity.class).putExtra("content", content)).setup().get();
    }

    /** Whether folder holds whole copies of the media files named, and nothing else. */
    private static boolean holdsWhole(String publicFolder, String... names) {
        // Matches sorted file lengths rather than names, whatever the app calls its files; for
        // example, the names v720.mp4 and sound.mp3 pass when the folder holds exactly two files
        // with those two sizes.
        File[] files = folder(publicFolder).listFiles(File::isFile);
        // A folder that does not exist counts as empty, which matches only an empty list of names.
        long[] lengths = files == null ? new long[0] : Arrays.stream(files).mapToLong(File::length).sorted().toArray();
        return Arrays.equals(Arrays.stream(names).mapToLong(name -> new File(MEDIA, name).length()).sorted().toArray(), lengths);
    }

    @Test
    public void videoOfTheChosenQualityIsSaved() throws Exception {
        // The share/1 page has a single video offered in two qualities.
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/1.html");
        RecyclerView qualities = shown(material, "1").getView().findViewById(R.id.recycle_quality);
        // The second quality row is tapped only once both rows are bound.
        await(() -> qualities.getChildCount() == 2);
        qualities.getChildAt(1).findViewById(R.id.liner_quality).performClick();
        // Waits for both rows to be present again before the second row's colour is read.
        await(() -> qualities.getChildCount() == 2);
        // The chosen row is drawn in the highlight colour; index 1 is the quality whose file,
        // v360.mp4, is expected below.
        assertEquals(0xFF5263FE, ((android.widget.TextView) qualities.getChildAt(1).findViewById(R.id.tv_quality)).getCurrentTextColor());

        shown(material, "1").getView().findViewById(R.id.btn_save_phone).performClick();
        // The progress dialog must be showing right after the click, before any bytes arrive.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadProgressDialog);
        awaitToast("保存成功，请在文件管理里面查看");
        File[] files = saved(Environment.DIRECTORY_MOVIES, 1);
        assertArrayEquals(bytes(new File(MEDIA, "v360.mp4")), bytes(files[0]));
        assertTrue(files[0].getName().endsWith(".mp4"));
    }

    @Test
    public void videoWithAnEmptyQualityListIsSavedFromItsSource() throws Exception {
        // With an empty quality list, the save has to download the entry's src directly.
        TYMaterialActivity material = materialOf("[{\"type\": \"video\", \"src\": \"http://v.demo.example/media/v360.mp4\","
                + " \"cover\": \"http://v.demo.example/media/cover.jpg\", \"audio\": \"sound\", \"quality\": []}]");
        shown(material, "1").getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("保存成功，请在文件管理里面查看");
        assertArrayEquals(bytes(new File(MEDIA, "v360.mp4")), bytes(saved(Environment.DIRECTORY_MOVIES, 1)[0]));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void progressRingShowsTheProgressSet() {
        // Built on a plain Activity so the dialog is tested on its own.
        DownLoadProgressDialog dialog = new DownLoadProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        // Idling the main looper lays the dialog out, so the ring has a size to draw into.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // At 100 the progress arc covers the whole ring, so the sampled point must be coloured.
        dialog.setProgress(100);
        View ring = dialog.findViewById(R.id.circlePGbar);
        // The bitmap takes the ring's measured size, which is nonzero only after the layout above.
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        // The ring's right, a quarter of the way round, is drawn in the progress colour.
        assertEquals(0xFF5263FE, drawn.getPixel(ring.getWidth() / 2 + 100, ring.getHeight() / 2));
    }

    @Test
    public void savesGoOnAfterTheScreenIsLeft() throws Exception {
        // Crashes on background save threads go to the default handler rather than failing the
        // test, so they are collected here and checked at the end.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Only threads without a handler of their own reach this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            login();
            MainActivity main = main();
            type(main, "http://v.demo.example/share/1.html");
            // Typing the link into main opens the material screen the way a user would.
            ActivityController<TYMaterialActivity> screen = awaitMaterialScreen(main);
            Fragment video = shown(screen.get(), "1");
            Fragment pictures = tab(screen.get(), R.id.rl_picture, "3");
            RecyclerView list = pictures.getView().findViewById(R.id.recycler_picture);
            await(() -> list.getChildCount() == 2);
            Fragment audio = tab(screen.get(), R.id.rl_music, "4");
            // All three saves start before the screen is destroyed, so they have to finish without
            // their fragments.
            for (Fragment saving : new Fragment[]{video, pictures, audio}) {
                saving.getView().findViewById(R.id.btn_save_phone).performClick();
            }
            // Tears the activity down while the downloads are still running.
            screen.pause().stop().destroy();
            // The video saved without choosing a quality is v720.mp4; it and the audio land under
            // Movies, and both pictures land under Pictures.
            await(() -> holdsWhole(Environment.DIRECTORY_MOVIES, "v720.mp4", "sound.mp3") && holdsWhole(Environment.DIRECTORY_PICTURES, "p1.jpg", "p2.jpg"));

            // Several videos: the one being saved is finished.
            type(main, "http://v.demo.example/share/2.html");
            screen = awaitMaterialScreen(main);
            shown(screen.get(), "2").getView().findViewById(R.id.btn_save_phone).performClick();
            screen.pause().stop().destroy();
            // holdsWhole asks for exactly three files, so only the first video of share/2 may have
            // been written, as a second copy of v720.mp4.
            await(() -> holdsWhole(Environment.DIRECTORY_MOVIES, "v720.mp4", "sound.mp3", "v720.mp4"));
            // Gives late callbacks time to post to the main thread; idling then runs them, so a
            // crash from touching the destroyed screen would land in crashes.
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            // Restored before the assertion so that later tests keep the previous handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints any crash in the failure message.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void videoSaveErrorPaths() throws Exception {
        // The page's video is gone from the site.
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/5.html");
        // The same button is clicked three times, each under a worse condition.
        android.view.View save = shown(material, "1").getView().findViewById(R.id.btn_save_phone);
        save.performClick();
        awaitToast("保存失败");

        // With no active network, the next save has to stop before any download.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        save.performClick();
        awaitToast("当前网络异常，请检查网络");

        // Without storage permission, the user's refusal is answered with a toast.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The save now needs storage permission and asks for it.
        save.performClick();
        // The request goes through a transient activity from the utilcode library, so the test
        // starts that activity and answers it by hand.
        Intent ask = shadowOf(material).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(com.blankj.utilcode.util.UtilsTransActivity.class, ask).setup().get();
        // Both permissions are reported denied, as when the user refuses.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        awaitToast("手机存储权限没有开启，请开启权限");
        // Nothing is written, not even the folder.
        assertTrue(!folder(Environment.DIRECTORY_MOVIES).exists());
    }

    @Test
    public void videoWithSeparateSoundIsMergedWithIt() throws Exception {
        // The share/3 page gives a video whose sound comes separately.
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/3.html");
        shown(material, "1").getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("保存成功，请在文件管理里面查看");
        File merged = saved(Environment.DIRECTORY_MOVIES, 1)[0];
        // The temp folder used during merging must be left empty after a successful save.
        assertEquals(0, new File(folder(Environment.DIRECTORY_MOVIES), "temp").listFiles().length);

        // Requires ffprobe on the PATH; it prints one codec_type per stream, so "video,audio"
        // means the merged file has exactly one video stream and one audio stream.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", merged.getPath()).start();
        String streams = String.join(",", new BufferedReader(new InputStreamReader(probe.getInputStream())).lines().toArray(String[]::new));
        assertEquals("video,audio", streams);
    }

    @Test
    public void checkedVideosAreSavedOneAfterAnother() throws Exception {
        // The share/2 page lists two videos, both checked by default.
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/2.html");
        Fragment videos = shown(material, "2");
        videos.getView().findViewById(R.id.btn_save_phone).performClick();
        // The toast names the position of the last video saved, here 2.
        awaitToast("第2个保存完成，请在文件管理里面查看");
        File[] files = saved(Environment.DIRECTORY_MOVIES, 2);
        // In sorted order, v720.mp4 comes first and v360.mp4 second.
        assertArrayEquals(bytes(new File(MEDIA, "v720.mp4")), bytes(files[0]));
        assertArrayEquals(bytes(new File(MEDIA, "v360.mp4")), bytes(files[1]));

        // Saving again starts from the first video again.
        ShadowToast.reset();
        videos.getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("第2个保存完成，请在文件管理里面查看");
        // Four files now: saving again writes both videos again rather than continuing past the
        // last one.
        saved(Environment.DIRECTORY_MOVIES, 4);

        // With both boxes unchecked, the save must refuse with a toast.
        RecyclerView list = videos.getView().findViewById(R.id.recycler_picture);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_video)).setChecked(false);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_video)).setChecked(false);
        videos.getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("没有选择视频");
    }

    @Test
    public void checkedPicturesAreSaved() throws Exception {
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/1.html");
        Fragment pictures = tab(material, R.id.rl_picture, "3");
        RecyclerView list = pictures.getView().findViewById(R.id.recycler_picture);
        // The two picture rows must be bound before their checkboxes are touched.
        await(() -> list.getChildCount() == 2);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.picture_checkbox)).setChecked(false);
        // Only the second picture, p2.jpg, remains checked.
        pictures.getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("保存完成，请在文件管理里面查看");
        assertArrayEquals(bytes(new File(MEDIA, "p2.jpg")), bytes(saved(Environment.DIRECTORY_PICTURES, 1)[0]));

        ((CheckBox) list.getChildAt(1).findViewById(R.id.picture_checkbox)).setChecked(false);
        // Unchecking the last picture leaves none, which the save rejects.
        pictures.getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("没有选择图片");
    }

    @Test
    public void pictureWithoutASourceStillEndsTheSave() throws Exception {
        // The second entry's src is empty.
        TYMaterialActivity material = materialOf("[{\"type\": \"image\", \"src\": \"http://v.demo.example/media/p1.jpg\"},"
                + " {\"type\": \"image\", \"src\": \"\"}]");
        Fragment pictures = awaitShown(material, "3");
        RecyclerView list = pictures.getView().findViewById(R.id.recycler_picture);
        await(() -> list.getChildCount() == 2);
        // The save must still reach its end: the completion toast, the dialog closed, and one file
        // from the usable entry.
        pictures.getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("保存完成，请在文件管理里面查看");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(bytes(new File(MEDIA, "p1.jpg")), bytes(saved(Environment.DIRECTORY_PICTURES, 1)[0]));
    }

    @Test
    public void singlePictureIsSaved() throws Exception {
        // The share/4 page has a single picture, shown on tag 3 without choosing a tab.
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/4.html");
        shown(material, "3").getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("保存成功，请在文件管理里面查看");
        assertArrayEquals(bytes(new File(MEDIA, "p1.jpg")), bytes(saved(Environment.DIRECTORY_PICTURES, 1)[0]));
    }

    @Test
    public void pictureOpenedFullScreenSavesTheOneShown() throws Exception {
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/1.html");
        RecyclerView list = tab(material, R.id.rl_picture, "3").getView().findViewById(R.id.recycler_picture);
        await(() -> list.getChildCount() == 2);
        // Tapping the first picture opens it full screen.
        list.getChildAt(0).findViewById(R.id.picture).performClick();

        PicturePreviewActivity preview = next(material, PicturePreviewActivity.class);
        // The preview pages through every picture in the list and opens on the one tapped.
        assertEquals(2, preview.getViewPager().getAdapter().getCount());
        assertEquals(0, preview.getViewPager().getCurrentItem());
        // Paging to the second picture makes the save write p2.jpg rather than the picture that
        // was tapped.
        preview.getViewPager().setCurrentItem(1);
        preview.findViewById(R.id.btn_save_phone).performClick();
        awaitToast("保存成功");
        assertArrayEquals(bytes(new File(MEDIA, "p2.jpg")), bytes(saved(Environment.DIRECTORY_PICTURES, 1)[0]));
    }

    @Test
    public void audioIsSavedAsMp3() throws Exception {
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/1.html");
        // Audio is saved from its own tab, tag 4.
        tab(material, R.id.rl_music, "4").getView().findViewById(R.id.btn_save_phone).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadProgressDialog);
        awaitToast("保存成功,请在文件管理里面查看");
        // Audio goes to the Movies folder, as video does.
        File audio = saved(Environment.DIRECTORY_MOVIES, 1)[0];
        assertTrue(audio.getName().endsWith(".mp3"));
        assertArrayEquals(bytes(new File(MEDIA, "sound.mp3")), bytes(audio));
    }

    @Test
    public void textIsCopied() throws Exception {
        TYMaterialActivity material = openMaterial("http://v.demo.example/share/1.html");
        // The text tab's save button copies the text instead of writing a file.
        tab(material, R.id.rl_text, "5").getView().findViewById(R.id.btn_save_phone).performClick();
        awaitToast("内容已复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the page's text exactly, with nothing added.
        assertEquals("海边的一天：清晨的浪、午后的风和傍晚的霞。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
