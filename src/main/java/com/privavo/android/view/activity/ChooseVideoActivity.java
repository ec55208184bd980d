/*
 * Reuses the picture picker's layout and its mediaPaths query, pointed at the video collection,
 * and opens EditorVideoActivity for the tapped path. The path travels as a file Uri in the
 * intent's data, which EditorVideoActivity hands to its presenter.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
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
import com.privavo.android.view.adapter.ChooseVideoAdapter;

import java.io.File;

/**
 * The phone's videos, newest first; a pick opens EditorVideoActivity on it.
 */
public class ChooseVideoActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ((TextView) findViewById(R.id.tv_title)).setText("选择视频");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.getInstance().finishActivity(ChooseVideoActivity.this);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_file);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ChooseVideoAdapter adapter = new ChooseVideoAdapter(ChoosePictureActivity.mediaPaths(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), this);
        // The tap callback is set before the adapter is attached, so the first visible rows
        // already have it.
        adapter.setItemClick(new ChooseVideoAdapter.itemClick() {
            @Override
            public void onClick(String path) {
                Intent intent = new Intent(ChooseVideoActivity.this, EditorVideoActivity.class);
                // EditorVideoActivity reads this file Uri with getIntent().getData(); this picker
                // is not finished, so backing out of the editor returns to the grid.
                intent.setData(Uri.fromFile(new File(path)));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
