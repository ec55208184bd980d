/*
 * Hosts a bottom RadioGroup that switches among home, editor and mine fragments in one container.
 * Each fragment is created on first use, then shown while the others are hidden in a single
 * transaction. The position field records the selected tab, and onStart reapplies it through
 * saveStatus, so coming back from the login or contact screens restores the earlier tab.
 * mainPresenter is injected in setupActivityComponent. It drives the version check, clipboard
 * material fetching and the update download, and reaches back through the MainView methods to show
 * the paste prompt, the material-loading dialog and the download progress dialog.
 */
package com.privavo.android.view.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.privavo.android.R;
import com.privavo.android.application.AppApplication;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.main.DaggerMainComponent;
import com.privavo.android.di.main.MainModule;
import com.privavo.android.presenter.MainPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.ClipUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.dialog.DialogWeb;
import com.privavo.android.view.dialog.DownLoadProgressDialog;
import com.privavo.android.view.dialog.OpenMembershipDialog;
import com.privavo.android.view.dialog.StickDialog;
import com.privavo.android.view.fragment.EditorFragment;
import com.privavo.android.view.fragment.HomeFragment;
import com.privavo.android.view.fragment.MineFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSizeCompat;

public class MainActivity extends BaseActivity implements MainView, RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_menu;

    private HomeFragment homeFragment;
    private EditorFragment editorFragment;
    private MineFragment mineFragment;

    /**
     * Only hideOthersFragment uses transaction, and it replaces it with a new one on every call.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    // 当前fragment的标签
    private int position = 1;

    /**
     * Every fragment added to the container must be appended here first, since hideOthersFragment
     * hides or shows only the fragments in this list; the restore step in onCreate also keeps only
     * fragments found here.
     */
    public List<Fragment> fragments;

    StickDialog.Builder stickDialog = null;//剪贴板复制是否粘贴弹框

    /**
     * Set by the Dagger injection in setupActivityComponent, so it is non-null only after that
     * runs.
     */
    @Inject
    MainPresenter mainPresenter;

    /**
     * Null until showDownProgressDialog first runs, which is why the progress and hide methods
     * check it.
     */
    private DownLoadProgressDialog downLoadProgressDialog = null;
    /**
     * Stays null until the paste prompt's confirm button builds it; showDialogGetMaterial and
     * dismissDialogGetMaterial use it without a null check.
     */
    DialogWeb dialogGetMaterial = null;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // MainModule receives this activity, which serves as the view for the presenter that is
        // built.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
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
        setContentView(R.layout.activity_main);
        // Created before anything can post to it; onRestart relies on it for the delayed clipboard
        // check.
        myHandler = new MyHandler(this);
        // initView rebuilds the fragments list with only the new home fragment, and the restore
        // loop below depends on that list.
        initView();

        // On recreation, pop the back stack and remove the restored fragments, which no back stack
        // holds, so they do not stack on top of the fresh home fragment added in initView.
        if (savedInstanceState != null) {
            // 清空回退栈
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Any fragment the manager restored that is not in the fresh list, which means
            // everything except the new home fragment, is removed here.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (!fragments.contains(f)) restored.remove(f);
            }
            // commitNow applies the removals at once, before the later show/hide transactions from
            // initView's aftermath and onStart take effect.
            restored.commitNow();
        }
        // The version check runs only when online; otherwise just a toast is shown.
        if (NetworkUtils.isConnected()) {
            mainPresenter.getVersion("android");
        } else {
            MToast.showImageErrorToast(MainActivity.this, "当前网络异常，请检查网络");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a 200 ms delay the clipboard prompt is checked; it is skipped when isFirstOpen
        // returns 1.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mainPresenter.isFirstOpen() != 1) {
                    showDialog();
                }
            }
        }, 200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This reselects the tab stored in position. rg_menu.check may fire onCheckedChanged,
        // which repeats the same show transaction for that tab.
        saveStatus(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only the home fragment is created eagerly; the editor and mine fragments are created on
     * first selection.
     */
    private void initView() {
        rg_menu = findViewById(R.id.rg_menu);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();

        homeFragment = new HomeFragment();
        fragments.add(homeFragment);

        hideOthersFragment(homeFragment, true);

        rg_menu.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The home and editor tabs record the position and show their fragment. The contact and
        // mine tabs may open another activity instead.
        switch (checkedId) {
            case R.id.rb_home:
                position = 1;
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragments.add(homeFragment);
                    hideOthersFragment(homeFragment, true);
                } else {
                    hideOthersFragment(homeFragment, false);
                }
                break;
            case R.id.rb_editor:
                position = 2;
                if (editorFragment == null) {
                    editorFragment = new EditorFragment();
                    fragments.add(editorFragment);
                    hideOthersFragment(editorFragment, true);
                } else {
                    hideOthersFragment(editorFragment, false);
                }
                break;
            // position is left unchanged and saveStatus re-checks the previous tab, so the contact
            // button never stays selected. For example, from home (position 1), tapping it opens
            // the page and checks rb_home again.
            case R.id.rb_contact_us:
                if (mainPresenter.isLogin()) {
                    Intent it = new Intent(this, ContactUsActivity.class);
                    it.putExtra("url", "http://api.host.example/index/web/kf");
                    startActivity(it);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                saveStatus(position);
                break;
            case R.id.rb_mine:
                // Without user info the previous position is kept and re-checked before login
                // opens. When login returns, onStart therefore lands on the previous tab rather
                // than mine.
                if (mainPresenter.getUserInfoEntity() != null) {
                    position = 3;
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        fragments.add(mineFragment);
                        hideOthersFragment(mineFragment, true);
                    } else {
                        hideOthersFragment(mineFragment, false);
                    }
                } else {
                    saveStatus(position);
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }


    /**
     * Does the same work as the home, editor and mine cases of onCheckedChanged, and also checks
     * the matching radio button; any position other than 1 to 3 does nothing.
     */
    private void saveStatus(int position) {
        if (position == 1) {
            rg_menu.check(R.id.rb_home);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                fragments.add(homeFragment);
                hideOthersFragment(homeFragment, true);
            } else {
                hideOthersFragment(homeFragment, false);
            }
        }
        if (position == 2) {
            rg_menu.check(R.id.rb_editor);
            if (editorFragment == null) {
                editorFragment = new EditorFragment();
                fragments.add(editorFragment);
                hideOthersFragment(editorFragment, true);
            } else {
                hideOthersFragment(editorFragment, false);
            }
        }
        if (position == 3) {
            rg_menu.check(R.id.rb_mine);
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                fragments.add(mineFragment);
                hideOthersFragment(mineFragment, true);
            } else {
                hideOthersFragment(mineFragment, false);
            }
        }
    }

    /**
     * 切换fragment
     *
     * @param fragment 要显示的fragment
     * @param isAdd    是否是新添加的fragment
     */
    private void hideOthersFragment(Fragment fragment, boolean isAdd) {
        // commit is asynchronous, so the switch takes effect on a later main-thread pass.
        transaction = fragmentManager.beginTransaction();
        // 新添加的fragment先add
        if (isAdd) {
            // Adding only when isAdd is true keeps each instance added once; FragmentManager
            // rejects adding a fragment that is already added.
            transaction.add(R.id.fl_fragment, fragment);
        }
        // 当前fragment显示，其他的隐藏
        for (Fragment f : fragments) {
            // The target is always in fragments because callers append a new fragment before
            // calling, so exactly one entry is shown.
            if (fragment.equals(f)) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commit();
    }

    @Override
    public void showMemberDialog() {
        OpenMembershipDialog.Builder builder = new OpenMembershipDialog.Builder(MainActivity.this);
        builder.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MainActivity.this, OpenMemberActivity.class);
                startActivity(it);
            }
        })
                .show();
    }

    @Override
    public void showDialog() {
        // The clipboard is read through the application context.
        ClipboardManager clipboard = (ClipboardManager) AppApplication.get(MainActivity.this).getSystemService(CLIPBOARD_SERVICE);
        String cli = ClipUtils.getInstance().getClipContent(clipboard);

        // If the clipboard is empty, no prompt is built.
        if (StringUtils.isNotEmpty(cli)) {
            stickDialog = new StickDialog.Builder(MainActivity.this);
            stickDialog.setContent(cli);
            stickDialog.cancelButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            stickDialog.sureButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog is only built here; it appears when showDialogGetMaterial
                    // is called.
                    if (NetworkUtils.isConnected()) {
                        dialogGetMaterial = new DialogWeb.Builder(MainActivity.this).
                                setContent("素材获取中.....").create();
                        mainPresenter.getUrl(cli);
                    } else {
                        MToast.showImageErrorToast(MainActivity.this, "当前网络异常，请检查网络");
                    }
                }
            });
            // The prompt shows only when the clipboard differs from the stored text. The text is
            // stored only for a logged-in user, so a logged-out user sees the prompt for the same
            // text on every return.
            if (!mainPresenter.getClipContent().equals(cli)) {
                if (mainPresenter.isLogin()) {
                    mainPresenter.setClipContent(cli);
                }
                stickDialog.show();

            }
        }
    }


    @Override
    public void showDownProgressDialog() {
        // Each call makes a new dialog and replaces the reference to the previous one.
        downLoadProgressDialog = new DownLoadProgressDialog(this);
        downLoadProgressDialog.show();
    }

    @Override
    public void setNowProgress(int nowProgress) {
        // Progress updates are ignored when no dialog exists or it has been dismissed.
        if (null != downLoadProgressDialog && downLoadProgressDialog.isShowing()) {
            downLoadProgressDialog.setProgress(nowProgress);
            downLoadProgressDialog.setTitle("正在更新，请稍等......");
        }
    }

    @Override
    public void hideDownProgressDialog() {
        if (null != downLoadProgressDialog && downLoadProgressDialog.isShowing()) {
            downLoadProgressDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        // The AutoSize density conversion is applied on every getResources call, before the
        // resources are returned.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, every activity tracked by ActivityUtils is finished as
        // well.
        super.onBackPressed();
        ActivityUtils.getInstance().finishAllActivity();
    }

    MyHandler myHandler;

    /**
     * The handler is static and holds the activity only through a weak reference, so pending
     * posted work does not keep a destroyed activity in memory.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mainActivityWeakReference;

        public MyHandler(MainActivity activity) {
            mainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = mainActivityWeakReference.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {

                }
            }
        }
    }

}
