/*
 * Hosts a WebView with a fragment container over it and switches between browsing and material
 * views. The get-material button sends the page now shown to the presenter; the overridden
 * MyWebView methods are the calls it can make back, such as the loading dialog, the membership
 * prompt and showMenu. showMenu picks the fragment and lists for one kind, showHideFragment swaps
 * that fragment into the container while keeping at most one in showFragment, and hideFragment
 * undoes the swap and brings the button back.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.web.DaggerWebComponent;
import com.privavo.android.di.web.WebModule;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.presenter.WebViewPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.dialog.DialogWeb;
import com.privavo.android.view.dialog.OpenMembershipDialog;
import com.privavo.android.view.fragment.AudioFragment;
import com.privavo.android.view.fragment.PictureFragment;
import com.privavo.android.view.fragment.TextFragment;
import com.privavo.android.view.fragment.VideoMoreFragment;
import com.privavo.android.view.fragment.VideoOneFragment;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * The in-app browser: opens the "url" extra with the "userAgent" extra as the browser's user
 * agent. Its get-material button shows the page's material over the page, in the material
 * screen's fragments, with the page as their referer; their back row returns to the page.
 */
public class MyWebViewActivity extends BaseActivity implements MyWebView, View.OnClickListener {

    /**
     * Filled by the web component's inject call; the get-material button and showMenu both read
     * from it.
     */
    @Inject
    WebViewPresenter webViewPresenter;

    private WebView web_view;
    private FrameLayout fl_fragment;
    private LinearLayout ll_menu;
    private ImageView iv_video;
    private ImageView iv_picture;
    private ImageView iv_music;
    private ImageView iv_text;
    private View btn_get_material;
    /**
     * The fragment now in fl_fragment, or null while the page shows; showHideFragment and
     * hideFragment keep it in step with the container, so at most one is ever added.
     */
    private Fragment showFragment = null;
    /**
     * Kept so dismissDialogGetMaterial can close the last dialog shown; it stays null until the
     * first showDialogGetMaterial, which the dismiss call checks.
     */
    private DialogWeb dialogGetMaterial = null;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebComponent.builder()
                .appComponent(appComponent)
                .webModule(new WebModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        web_view = findViewById(R.id.web_view);
        fl_fragment = findViewById(R.id.fl_fragment);
        ll_menu = findViewById(R.id.ll_menu);
        iv_video = findViewById(R.id.iv_video);
        iv_picture = findViewById(R.id.iv_picture);
        iv_music = findViewById(R.id.iv_music);
        iv_text = findViewById(R.id.iv_text);
        btn_get_material = findViewById(R.id.btn_get_material);
        ((TextView) findViewById(R.id.tv_title)).setText("浏览");
        // One listener serves back, the four kind rows and the get button; onClick tells them
        // apart by id.
        for (int id : new int[]{R.id.rl_back, R.id.rl_video, R.id.rl_picture, R.id.rl_music, R.id.rl_text, R.id.btn_get_material}) {
            findViewById(id).setOnClickListener(this);
        }

        // JavaScript and DOM storage are turned on so pages that build their content with scripts
        // load as they would in a browser.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // An absent or empty userAgent extra leaves the WebView's default agent in place.
        String userAgent = getIntent().getStringExtra("userAgent");
        if (StringUtils.isNotEmpty(userAgent)) {
            web_view.getSettings().setUserAgentString(userAgent);
        }
        // Links open in this browser, so their material can be got too.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ActivityUtils.getInstance().finishActivity(this);
                break;
            case R.id.btn_get_material:
                // An offline tap shows a toast instead of starting a fetch; getUrl gives the page
                // shown now, which after link clicks can differ from the starting url extra.
                if (NetworkUtils.isConnected()) {
                    webViewPresenter.getContent(web_view.getUrl());
                } else {
                    MToast.showImageErrorToast(this, "当前网络异常，请检查网络");
                }
                break;
            case R.id.rl_video:
                // The four rows map to kinds 0 to 3 in the same order showMenu uses.
                showMenu(0);
                break;
            case R.id.rl_picture:
                showMenu(1);
                break;
            case R.id.rl_music:
                showMenu(2);
                break;
            case R.id.rl_text:
                showMenu(3);
                break;
        }
    }

    /**
     * Shows the material of one kind: 0 video, 1 picture, 2 audio, 3 text.
     */
    @Override
    public void showMenu(int kind) {
        // Each icon uses its selected image only for the chosen kind, so kinds 0 to 3 highlight
        // exactly one icon, and any other value highlights none and adds no fragment.
        iv_video.setImageResource(kind == 0 ? R.mipmap.video_selected : R.mipmap.video_nor);
        iv_picture.setImageResource(kind == 1 ? R.mipmap.picture_selected : R.mipmap.picture_nor);
        iv_music.setImageResource(kind == 2 ? R.mipmap.music_selected : R.mipmap.music_nor);
        iv_text.setImageResource(kind == 3 ? R.mipmap.text_selected : R.mipmap.text_nor);
        String referer = web_view.getUrl();
        // Video material is read up front because its size picks the fragment: 3 videos give
        // VideoMoreFragment tagged "2", while 1 or 0 give VideoOneFragment tagged "1". The list
        // must not be null, or size() throws.
        List<MaterialEntity> videos = webViewPresenter.getVideoMaterial();
        switch (kind) {
            case 0:
                // Only the video kind also carries the audio list, under "audio"; the other kinds
                // pass nulls and send just their own list.
                showHideFragment(videos.size() > 1 ? new VideoMoreFragment() : new VideoOneFragment(), videos.size() > 1 ? "2" : "1",
                        "video", videos, "audio", webViewPresenter.getAudioMaterial(), referer);
                break;
            case 1:
                showHideFragment(new PictureFragment(), "3", "image", webViewPresenter.getPictureMaterial(), null, null, referer);
                break;
            case 2:
                showHideFragment(new AudioFragment(), "4", "audio", webViewPresenter.getAudioMaterial(), null, null, referer);
                break;
            case 3:
                showHideFragment(new TextFragment(), "5", "text", webViewPresenter.getTxtMaterial(), null, null, referer);
                break;
        }
    }

    /**
     * Shows fragment over the page in place of the one shown before, with content under fileKey,
     * the audio under musicKey when given, and the page as "referer".
     */
    @Override
    public void showHideFragment(Fragment fragment, String tag, String fileKey, List<MaterialEntity> content,
                                 String musicKey, List<MaterialEntity> musicList, String referer) {
        Bundle bundle = new Bundle();
        // The lists are cast to Serializable, so the presenter must return a serializable List
        // type or this throws ClassCastException.
        bundle.putSerializable(fileKey, (Serializable) content);
        // A null musicList leaves its key out altogether, so the fragment finds no entry for it.
        if (musicList != null) {
            bundle.putSerializable(musicKey, (Serializable) musicList);
        }
        bundle.putString("referer", referer);
        fragment.setArguments(bundle);
        // Remove and add go in one transaction, so the old and new fragments never show together;
        // commit runs later, so showFragment is set here rather than read back from the manager.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showFragment != null) {
            transaction.remove(showFragment);
        }
        transaction.add(R.id.fl_fragment, fragment, tag).commit();
        showFragment = fragment;
        // Shows the container and the kind row and hides the get button; hideFragment reverses
        // exactly these three.
        fl_fragment.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.VISIBLE);
        btn_get_material.setVisibility(View.GONE);
    }

    /**
     * Back from the material to the page.
     */
    public void hideFragment() {
        // With nothing shown, only the three views are reset.
        if (showFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(showFragment).commit();
            showFragment = null;
        }
        fl_fragment.setVisibility(View.GONE);
        ll_menu.setVisibility(View.GONE);
        btn_get_material.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMemberDialog() {
        // The button opens OpenMemberActivity; the dialog is not kept in a field, so nothing here
        // dismisses it.
        new OpenMembershipDialog.Builder(this)
                .setButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MyWebViewActivity.this, OpenMemberActivity.class));
                    }
                })
                .show();
    }

    @Override
    public void showDialogGetMaterial() {
        // Each call builds a new dialog and overwrites the field, so only the latest one can be
        // dismissed.
        dialogGetMaterial = new DialogWeb.Builder(this).setContent("素材获取中.....").create();
        dialogGetMaterial.show();
    }

    @Override
    public void dismissDialogGetMaterial() {
        if (dialogGetMaterial != null) {
            dialogGetMaterial.dismiss();
        }
    }
}
