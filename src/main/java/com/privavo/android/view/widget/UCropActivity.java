/*
 * Reads the input and output URIs and the free-style flag that UCrop puts in the intent, decodes
 * the input into a full bitmap and hands it to CropView. The sure button asks CropView for the
 * region in bitmap pixels, copies that region and writes it as a JPEG to the output. A click on
 * either button finishes the screen, and RESULT_OK is set only after a successful write.
 */
package com.privavo.android.view.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen that UCrop opens: the picture with a crop frame; confirming writes the framed
 * region as a JPEG to the destination and returns it.
 */
public class UCropActivity extends BaseActivity implements View.OnClickListener {

    private CropView cropView;
    private Bitmap bitmap;

    /**
     * Empty, because this screen injects nothing.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The whole picture is decoded at full size; an IOException and an undecodable stream both
        // leave bitmap null, and the screen then ends with a toast.
        try (InputStream in = getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            MToast.showImageErrorToast(this, "图片无法打开");
            ActivityUtils.getInstance().finishActivity(this);
            return;
        }
        cropView.setBitmap(bitmap, getIntent().getBooleanExtra(UCrop.EXTRA_FREE_STYLE, false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            Rect region = cropView.getCropRect();
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                // Quality is 90 of 100; the region from getCropRect is already clipped to the
                // bitmap.
                Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height())
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            } catch (IOException e) {
                // On failure no result is set, so the caller gets the activity's default cancelled
                // result.
                MToast.showImageErrorToast(this, "保存失败");
            }
        }
        // Runs for cancel too, which returns without setting a result.
        ActivityUtils.getInstance().finishActivity(this);
    }
}
