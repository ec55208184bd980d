package com.privavo.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.privavo.android.view.activity.LunchActivity;
import com.privavo.android.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a user does, from its launcher against the backend stand-in: the consent
 * dialog, agreeing, then the main screen. Pictures of the screens go to target/screens.
 * Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // The consent dialog shows before anything else; it is pictured before agreeing.
        picture(latestDialog().getWindow().getDecorView(), "1-consent");
        latestDialog().findViewById(R.id.btn_sure).performClick();
        MainActivity main = next(lunch, MainActivity.class);
        // Waits for the fetched config so the main screen is pictured with it.
        await(() -> prefs().getSetEntity() != null);
        picture(main.getWindow().getDecorView(), "2-main");
    }

    /**
     * The view must already be laid out, since a zero size makes createBitmap throw. The path is
     * relative to the working directory.
     */
    static void picture(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
