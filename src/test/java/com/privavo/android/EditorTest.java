/*
 * Exercises the editor tab end to end. A provider registered under the "media" authority serves as
 * the phone's media store. phoneFile copies demo files into the camera folder that provider lists,
 * and pressEditor opens the tab and presses one of its buttons. From there, next and pick step
 * through the chooser to the crop screen or the video screen. The results are read back from the
 * public Pictures and Movies folders, where each test expects exactly one saved file.
 */
package com.privavo.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privavo.android.view.activity.ChoosePictureActivity;
import com.privavo.android.view.activity.ChooseVideoActivity;
import com.privavo.android.view.activity.EditorVideoActivity;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.widget.CropView;
import com.privavo.android.view.widget.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The editor tab: cropping a picture of the phone, and re-saving a video with another MD5.
 */
public class EditorTest extends AppTestCase {

    /** The phone's media store, listing the files in its camera folder. */
    public static class PhoneMedia extends ContentProvider {
        /**
         * No state to prepare; returning true reports the provider as ready.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri decides the kind of file: a path with a "video" segment lists .mp4 files,
            // and any other path lists .jpg files.
            String kind = uri.getPathSegments().contains("video") ? ".mp4" : ".jpg";
            MatrixCursor cursor = new MatrixCursor(projection);
            // listFiles returns null when the camera folder does not exist, which yields an empty
            // cursor. Each row carries one value, the absolute path, so MatrixCursor accepts it
            // only when the projection names exactly one column.
            File[] files = camera().listFiles((dir, name) -> name.endsWith(kind));
            for (File file : files == null ? new File[0] : files) {
                cursor.addRow(new Object[]{file.getAbsolutePath()});
            }
            return cursor;
        }

        /** Opening a file is refused, as when the right to read it was taken back. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            // Listing works but reading does not, so any content uri of this provider fails once
            // the app opens it; the last test relies on that for its second case.
            throw new SecurityException("Permission Denial: reading " + uri);
        }

        /**
         * Type, insert, delete and update answer with no type and no changed rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File camera() {
        // The public DCIM folder of the emulated external storage that the base class mounts.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    private static File phoneFile(String name) throws Exception {
        // The folder is made first because Files.copy needs the parent to exist. The copy also
        // throws if the file is already there, so each name can be placed once per test.
        camera().mkdirs();
        File file = new File(camera(), name);
        Files.copy(new File(MEDIA, name).toPath(), file.toPath());
        return file;
    }

    /** The editor tab's button, pressed. */
    private MainActivity pressEditor(int button) {
        Robolectric.buildContentProvider(PhoneMedia.class).create("media");
        MainActivity main = main();
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_editor);
        shadowOf(Looper.getMainLooper()).idle();
        // fragments keeps the tabs in menu order, and the editor is second.
        Fragment editor = main.fragments.get(1);
        editor.getView().findViewById(button).performClick();
        return main;
    }

    private static void pick(Activity chooser) {
        RecyclerView files = chooser.findViewById(R.id.recycler_file);
        // The chooser fills its list asynchronously; waiting for exactly one row expects only the
        // file phoneFile placed.
        await(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureIsCroppedIntoPictures() throws Exception {
        login();
        phoneFile("p1.jpg");
        ChoosePictureActivity chooser = next(pressEditor(R.id.btn_picture_editor), ChoosePictureActivity.class);
        pick(chooser);

        // The chooser starts cropping for a result; that intent is replayed into UCropActivity so
        // the crop screen sees what the app sent.
        Intent cropping = shadowOf(chooser).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        CropView frame = crop.findViewById(R.id.crop_view);
        // The frame starts over the middle of the 120 x 160 picture, at its ratio.
        assertEquals(96, frame.getCropRect().width());
        // 96 and 128 are 0.8 of 120 and 160, so the frame keeps the picture's 3:4 ratio.
        assertEquals(128, frame.getCropRect().height());
        crop.findViewById(R.id.btn_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // Hands the crop screen's code and intent back to the chooser as Android does on return,
        // and the chooser then saves the crop.
        shadowOf(chooser).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        awaitToast("裁剪完成，请在相册里查看");
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "素材浏览器").listFiles();
        // Exactly one file is expected, and the decoded size below must match the frame's 96 x
        // 128.
        assertEquals(1, saved.length);
        Bitmap cropped = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(96, cropped.getWidth());
        assertEquals(128, cropped.getHeight());
    }

    @Test
    public void editorNeedsLoginAndStorage() throws Exception {
        // Without a user, the first press leads to LoginActivity instead of a chooser.
        next(pressEditor(R.id.btn_picture_editor), LoginActivity.class);

        login();
        // Permissions are taken away after login, so pressing the video button must ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = pressEditor(R.id.btn_video_editor);
        // The request goes through the utility library's helper activity. Building it from the
        // started intent and answering denied for both permissions replays a user's refusal, which
        // the app reports with a toast.
        Activity asking = Robolectric.buildActivity(com.blankj.utilcode.util.UtilsTransActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        awaitToast("手机存储权限没有开启，请开启权限");
    }

    @Test
    public void videoIsResavedWithAnotherMd5() throws Exception {
        login();
        // The source is kept so the saved copy can be compared with it byte by byte.
        File source = phoneFile("v720.mp4");
        ChooseVideoActivity chooser = next(pressEditor(R.id.btn_video_editor), ChooseVideoActivity.class);
        pick(chooser);

        EditorVideoActivity editing = next(chooser, EditorVideoActivity.class);
        // The progress dialog is up while the video is being rewritten.
        assertEquals("视频处理中.....", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        awaitToast("修改完成，请在文件管理里面查看");
        assertTrue(editing.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "素材浏览器").listFiles();
        assertEquals(1, saved.length);
        byte[] original = Files.readAllBytes(source.toPath());
        byte[] copy = Files.readAllBytes(saved[0].toPath());
        // The copy starts with every byte of the original, so any difference lies after it; the
        // MD5 check below proves such extra bytes exist.
        assertArrayEquals(original, Arrays.copyOf(copy, original.length));
        assertFalse(Arrays.equals(MessageDigest.getInstance("MD5").digest(original), MessageDigest.getInstance("MD5").digest(copy)));
    }

    @Test
    public void videoThatCannotBeOpenedFails() {
        // A file uri to a file that was never created, so opening fails, a failure toast shows,
        // and the screen stays open.
        Intent intent = new Intent(app, EditorVideoActivity.class).setData(Uri.fromFile(new File(camera(), "gone.mp4")));
        EditorVideoActivity editing = Robolectric.buildActivity(EditorVideoActivity.class, intent).setup().get();
        awaitToast("修改失败");
        assertFalse(editing.isFinishing());

        // The phone's media store refuses to open it.
        ShadowToast.reset();
        // The content uri now reaches PhoneMedia.openFile, which throws SecurityException instead
        // of returning a descriptor.
        Robolectric.buildContentProvider(PhoneMedia.class).create("media");
        intent = new Intent(app, EditorVideoActivity.class).setData(Uri.parse("content://media/external/video/media/1"));
        Robolectric.buildActivity(EditorVideoActivity.class, intent).setup();
        awaitToast("修改失败");
        // The failure also dismisses the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
