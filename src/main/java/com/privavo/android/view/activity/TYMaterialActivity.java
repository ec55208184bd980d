/*
 * Shows material in four tabs (video, picture, audio, text), each tab a new fragment added to
 * fl_fragment with its material list passed as arguments. onCreate reads the tab position and a
 * material list from the intent: without a list the presenter fetches material, otherwise the
 * presenter takes the list and returns the tab to open. The injected TiYanMaterialPresenter
 * supplies the per-type lists, login state and the stored clipboard text, and the TYMaterialView
 * methods are the calls back into this activity. After each restart a delayed clipboard check may
 * offer to fetch material for the copied text.
 */
package com.privavo.android.view.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.privavo.android.R;
import com.privavo.android.application.AppApplication;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.tiyan.DaggerTiYanComponent;
import com.privavo.android.di.tiyan.TiYanModule;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.presenter.TiYanMaterialPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.ClipUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.dialog.DialogWeb;
import com.privavo.android.view.dialog.OpenMembershipDialog;
import com.privavo.android.view.dialog.StickDialog;
import com.privavo.android.view.fragment.AudioFragment;
import com.privavo.android.view.fragment.PictureFragment;
import com.privavo.android.view.fragment.TextFragment;
import com.privavo.android.view.fragment.VideoMoreFragment;
import com.privavo.android.view.fragment.VideoOneFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class TYMaterialActivity extends BaseActivity implements TYMaterialView, View.OnClickListener {

    @Inject
    TiYanMaterialPresenter tiYanMaterialPresenter;

    /**
     * Runs the delayed clipboard check from onRestart; being static and holding the activity only
     * through a WeakReference, the handler itself keeps no strong reference to the activity.
     */
    MyHandler myHandler;

    private FrameLayout fl_fragment;
    private LinearLayout liner_back;
    private LinearLayout rl_video;
    private ImageView iv_video;
    private LinearLayout rl_picture;
    private ImageView iv_picture;
    private LinearLayout rl_music;
    private ImageView iv_music;
    private LinearLayout rl_text;
    private ImageView iv_text;
    /**
     * Material passed in the intent extra "content"; null or empty means the presenter has to
     * fetch material itself.
     */
    private List<MaterialEntity> mList;

    /**
     * Fragment most recently added by showHideFragment; removeAllFragment hides it and resets this
     * to null.
     */
    private Fragment showFragment = null;

    /**
     * Selected tab: 0 video, 1 picture, 2 audio, 3 text. onClick compares against it so tapping
     * the current tab adds nothing; -1 stands only until onCreate reads the intent.
     */
    private int position = -1;

    StickDialog.Builder stickDialog = null;

    /**
     * Assigned only in the clipboard dialog's confirm handler, just before presenter.getUrl is
     * called; the show and dismiss callbacks act on that instance.
     */
    DialogWeb dialogGetMaterial = null;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTiYanComponent.builder()
                .appComponent(appComponent)
                .tiYanModule(new TiYanModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void dismissDialogGetMaterial() {
        dialogGetMaterial.dismiss();
    }

    @Override
    public void showDialogGetMaterial() {
        dialogGetMaterial.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiyan);
        Intent intent = getIntent();
        // Defaults to the video tab (0) when the extra is missing; replaced below whenever a
        // non-empty list is passed.
        position = intent.getIntExtra("position", 0);

        myHandler = new MyHandler(this);

        // The extra must be a List; the element type is not checked by this cast.
        mList = (List<MaterialEntity>) intent.getSerializableExtra("content");
        if (mList == null || mList.size() == 0) {
            tiYanMaterialPresenter.getMaterial();
        }else {
            // The presenter's returned tab index overrides the position from the intent.
            position = tiYanMaterialPresenter.getNetData(mList);
        }
        // initView ends with showMenu(position), which needs the views found and the presenter
        // lists, so it must come after the branch above.
        initView();
        initListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs showDialog 200 ms later on the main thread through myHandler, so the clipboard is
        // checked each time the stopped activity comes back.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        }, 200);
    }

    private void initView() {
        fl_fragment = findViewById(R.id.fl_fragment);
        liner_back = findViewById(R.id.liner_back);
        iv_video = findViewById(R.id.iv_video);
        iv_picture = findViewById(R.id.iv_picture);
        iv_music = findViewById(R.id.iv_music);
        iv_text = findViewById(R.id.iv_text);
        rl_video = findViewById(R.id.rl_video);
        rl_picture = findViewById(R.id.rl_picture);
        rl_music = findViewById(R.id.rl_music);
        rl_text = findViewById(R.id.rl_text);
        showMenu(position);
    }

    private void initListener() {
        liner_back.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_picture.setOnClickListener(this);
        rl_music.setOnClickListener(this);
        rl_text.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liner_back:
                // Back opens MainActivity explicitly, then finishes this activity through
                // ActivityUtils.
                this.startActivity(new Intent(TYMaterialActivity.this, MainActivity.class));
                ActivityUtils.getInstance().finishActivity(this);
                break;

            case R.id.rl_video:
                // Acts only when another tab was selected, so a second tap on the video tab adds
                // no new fragment.
                if (position != 0) {
                    position = 0;
                    restartRadioButton();
                    iv_video.setImageResource(R.mipmap.video_selected);
                    // 0 or 1 video item opens VideoOneFragment (tag "1"), 2 or more open
                    // VideoMoreFragment (tag "2"); e.g. 3 videos give VideoMoreFragment. Both also
                    // receive the audio list under key "audio".
                    if (tiYanMaterialPresenter.getVideoMaterial().size() == 1 || tiYanMaterialPresenter.getVideoMaterial().size() == 0) {
                        showHideFragment(new VideoOneFragment(), "1", "video", tiYanMaterialPresenter.getVideoMaterial(), "audio", tiYanMaterialPresenter.getAudioMaterial());
                    } else {
                        showHideFragment(new VideoMoreFragment(), "2", "video", tiYanMaterialPresenter.getVideoMaterial(), "audio", tiYanMaterialPresenter.getAudioMaterial());
                    }

                }
                break;
            case R.id.rl_picture:
                if (position != 1) {
                    position = 1;
                    restartRadioButton();
                    iv_picture.setImageResource(R.mipmap.picture_selected);
                    // Single-list tabs pass null for the second key and list, so their bundle
                    // holds only the "image", "audio" or "text" entry.
                    showHideFragment(new PictureFragment(), "3", "image", tiYanMaterialPresenter.getPictureMaterial(), null, null);
                }
                break;
            case R.id.rl_music:
                if (position != 2) {
                    position = 2;
                    restartRadioButton();
                    iv_music.setImageResource(R.mipmap.music_selected);
                    showHideFragment(new AudioFragment(), "4", "audio", tiYanMaterialPresenter.getAudioMaterial(), null, null);
                }
                break;
            case R.id.rl_text:
                if (position != 3) {
                    position = 3;
                    restartRadioButton();
                    iv_text.setImageResource(R.mipmap.text_selected);
                    showHideFragment(new TextFragment(), "5", "text", tiYanMaterialPresenter.getTxtMaterial(), null, null);
                }
                break;
        }
    }

    @Override
    public void showMenu(int position) {
        switch (position) {
            case 0:
                this.position = 0;
                restartRadioButton();
                iv_video.setImageResource(R.mipmap.video_selected);
                if (tiYanMaterialPresenter.getVideoMaterial().size() == 1 || tiYanMaterialPresenter.getVideoMaterial().size() == 0) {
                    showHideFragment(new VideoOneFragment(), "1", "video", tiYanMaterialPresenter.getVideoMaterial(), "audio", tiYanMaterialPresenter.getAudioMaterial());
                } else {
                    showHideFragment(new VideoMoreFragment(), "2", "video", tiYanMaterialPresenter.getVideoMaterial(), "audio", tiYanMaterialPresenter.getAudioMaterial());
                }
                break;
            case 1:
                this.position = 1;
                restartRadioButton();
                iv_picture.setImageResource(R.mipmap.picture_selected);
                showHideFragment(new PictureFragment(), "3", "image", tiYanMaterialPresenter.getPictureMaterial(), null, null);
                break;
            case 2:
                this.position = 2;
                restartRadioButton();
                iv_music.setImageResource(R.mipmap.music_selected);
                showHideFragment(new AudioFragment(), "4", "audio", tiYanMaterialPresenter.getAudioMaterial(), null, null);
                break;
            case 3:
                this.position = 3;
                restartRadioButton();
                iv_text.setImageResource(R.mipmap.text_selected);
                showHideFragment(new TextFragment(), "5", "text", tiYanMaterialPresenter.getTxtMaterial(), null, null);
                break;
        }
    }

    /**
     * Builds the argument bundle, adds the new fragment to fl_fragment under tag, commits, then
     * records it as showFragment. The lists are cast to Serializable, so the presenter must hand
     * out serializable lists such as ArrayList or the cast throws. Each call adds another
     * instance, so repeated tab switches leave several fragments in the container.
     */
    public void showHideFragment(Fragment fragment, String tag, String fileKey, List<MaterialEntity> content, String musicKey, List<MaterialEntity> musicUrl) {
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(fileKey, (Serializable) content);
        // The second list, such as audio for the video tabs, is stored under musicKey only when
        // one is given.
        if (musicUrl != null) {
            bundle.putSerializable(musicKey, (Serializable) musicUrl);
        }
        fgManager.findFragmentByTag(tag);
        fragment.setArguments(bundle);
        transaction.add(R.id.fl_fragment, fragment, tag).commit();
        if (showFragment != null && !showFragment.equals(fragment)) {
            transaction.hide(showFragment);
        }
        showFragment = fragment;
    }

    /**
     * 移除所有fragment
     */
    @Override
    public void removeAllFragment() {
        // Does nothing when no fragment is shown. Otherwise hides and forgets the current
        // fragment, then requests one back-stack pop per entry counted beforehand; popBackStack is
        // asynchronous, so the pops happen after this returns.
        if (showFragment != null) {

            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().hide(showFragment).commit();
            showFragment = null;
            int stackCount = fm.getBackStackEntryCount();
            for (int i = stackCount - 1; i >= 0; i--) {
                fm.popBackStack();
            }
        }
    }


    /**
     * Sets all four tab icons to their normal image; each caller then sets the chosen tab's
     * selected image.
     */
    private void restartRadioButton() {
        iv_video.setImageResource(R.mipmap.video_nor);
        iv_picture.setImageResource(R.mipmap.picture_nor);
        iv_music.setImageResource(R.mipmap.music_nor);
        iv_text.setImageResource(R.mipmap.text_nor);
    }

    public static class MyHandler extends Handler {
        private final WeakReference<TYMaterialActivity> tyMaterialActivityWeakReference;

        public MyHandler(TYMaterialActivity activity) {
            this.tyMaterialActivityWeakReference = new WeakReference<TYMaterialActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected, so the reference is read once and
            // checked before use.
            TYMaterialActivity activity = tyMaterialActivityWeakReference.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                }
            }
        }
    }

    /**
     * Reads the clipboard text; when it is non-empty, builds a dialog showing it whose confirm
     * button, if the network is connected, creates the loading dialog and asks the presenter to
     * fetch material for that text, else shows a network error toast. The dialog appears only when
     * the text differs from the presenter's stored clip, which must not be null here.
     */
    public void showDialog() {
        ClipboardManager clipboardManager = (ClipboardManager) AppApplication.get(this).getSystemService(CLIPBOARD_SERVICE);
        String clipContent = ClipUtils.getInstance().getClipContent(clipboardManager);
        if (StringUtils.isNotEmpty(clipContent)) {
            stickDialog = new StickDialog.Builder(this);
            stickDialog.setContent(clipContent);
            stickDialog.cancelButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            stickDialog.sureButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isConnected()) {
                        dialogGetMaterial = new DialogWeb.Builder(TYMaterialActivity.this).setContent("素材获取中.....").create();
                        tiYanMaterialPresenter.getUrl(clipContent);
                    } else {
                        MToast.showImageErrorToast(TYMaterialActivity.this, "当前网络异常，请检查网络");
                    }
                }
            });
            //  不是同一个粘贴板
            if (!(tiYanMaterialPresenter.getClipContent().equals(clipContent))) {
                // The stored clip is updated only for a logged-in user, so a logged-out user is
                // offered the same copied text after every restart.
                if (tiYanMaterialPresenter.isLogin()) {  //  账号登录
                    tiYanMaterialPresenter.setClipContent(clipContent);
                }
                stickDialog.show();
            }
        }
    }

    @Override
    public void showMemberDialog() {
        new OpenMembershipDialog.Builder(TYMaterialActivity.this)
                .setButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent_buy_member = new Intent(TYMaterialActivity.this, OpenMemberActivity.class);
                        TYMaterialActivity.this.startActivity(intent_buy_member);
                    }
                })
                .show();
    }

}
