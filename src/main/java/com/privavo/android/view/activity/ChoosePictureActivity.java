/*
 * Lists image file paths from the media store in a three-column grid. The adapter receives this
 * activity, and by the constant's comment it starts the crop screen with REQUEST_CROP.
 * onActivityResult then reads the output Uri, has the media scanner index that file, and shows a
 * success toast. mediaPaths is package-visible and also feeds the video picker.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.adapter.ChoosePictureAdapter;
import com.privavo.android.view.widget.UCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures, newest first; a pick opens the crop screen, whose result is saved in the
 * app's folder under Pictures.
 */
public class ChoosePictureActivity extends BaseActivity {

    /** The request code ChoosePictureAdapter starts the crop screen with. */
    private static final int REQUEST_CROP = 69;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ((TextView) findViewById(R.id.tv_title)).setText("选择图片");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.getInstance().finishActivity(ChoosePictureActivity.this);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_file);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ChoosePictureAdapter(mediaPaths(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQUEST_CROP result is handled; any other request code, or a cancelled
        // crop, is ignored.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            Uri output = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // The output Uri's path component is passed as the file path for the media scanner to
            // index.
            FileUtils.scanFile(this, output.getPath());
            MToast.showImageSuccessToast(this, "裁剪完成，请在相册里查看");
        }
    }

    /**
     * The files of a media collection, newest first.
     */
    static List<String> mediaPaths(BaseActivity activity, Uri collection) {
        List<String> paths = new ArrayList<>();
        // Only the DATA column is requested and rows are sorted by DATE_ADDED descending, so
        // column 0 holds each row's path and the newest items come first. try-with-resources
        // closes the cursor, and a null cursor just yields an empty list.
        try (Cursor cursor = activity.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
