/*
 * Shows either a save-audio screen or an empty-state screen for a list of audio materials passed
 * in the fragment arguments, and starts the download of the first item. onCreateView reads the
 * list and a referer string from the arguments and chooses the layout, and initView binds the
 * views of that layout. A click on the save button checks storage permission and connectivity,
 * then hands the first item's src and the referer to the injected AudioPresenter. The AudioView
 * methods implemented here close the loading dialog and open, update and close a download progress
 * dialog.
 */
package com.privavo.android.view.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.blankj.utilcode.util.PermissionUtils.isGranted;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.audio.DaggerDownAudioComponent;
import com.privavo.android.di.audio.DownAudioModule;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.presenter.AudioPresenter;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.dialog.DialogDownLoad;
import com.privavo.android.view.dialog.DownLoadProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class AudioFragment extends BaseFragment implements AudioView, View.OnClickListener {


    /**
     * Set by setupFragmentComponent, which BaseFragment.onCreate calls, so it is ready before any
     * click.
     */
    @Inject
    AudioPresenter audioPresenter;

    private View view;
    private Button btn_save_phone;


    private TextView tv_title;
    private TextView tv_describe;
    private RelativeLayout rl_back;
    /**
     * Filled from the "audio" argument; only its first element is ever used.
     */
    private List<MaterialEntity> audioList;
    /**
     * When empty, the back button is hidden; its value is also passed along with every download
     * request.
     */
    private String referer = "";
    /**
     * Created again on every save click and closed through dismissDialogGetAudioMaterial; null
     * until the first click.
     */
    private DialogDownLoad dialogGetAudioMaterial = null;
    /**
     * Replaced by a new dialog each time showDownProgressDialog runs; the update and hide methods
     * act only while it is showing.
     */
    private DownLoadProgressDialog downLoadProgressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        audioList = (List<MaterialEntity>) bundle.getSerializable("audio");
        referer = bundle.getString("referer");
        //-----------有音频-------------
        if (!(audioList.size() == 0 || !StringUtils.isNotEmpty(audioList.get(0).getSrc()))) {
            view = inflater.inflate(R.layout.fragment_music, container, false);
            initView();
            return view;
        }
        //------------没有音频----------------
        view = inflater.inflate(R.layout.fragment_no_material, container, false);
        initView();
        return view;
    }

    private void initView() {
        //-----------有音频-------------
        if (!(audioList.size() == 0 || !StringUtils.isNotEmpty(audioList.get(0).getSrc()))) {
            btn_save_phone = view.findViewById(R.id.btn_save_phone);
            btn_save_phone.setOnClickListener(this);
        } else {
            //------------没有音频----------------
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_describe.setText("这个链接里没有音频");
        }
        // Both layouts must provide tv_title and rl_back, since these lookups run for either
        // branch.
        tv_title = view.findViewById(R.id.tv_title);
        rl_back = view.findViewById(R.id.rl_back);
        if (StringUtils.isEmpty(referer)) {
            rl_back.setVisibility(View.GONE);
        }
        rl_back.setOnClickListener(this);
        tv_title.setText("音频");
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerDownAudioComponent
                .builder()
                .appComponent(appComponent)
                .downAudioModule(new DownAudioModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View v) {
        // The back click casts the host to MyWebViewActivity, so this fragment must be hosted by
        // that activity.
        switch (v.getId()) {
            //返回
            case R.id.rl_back:
                ((MyWebViewActivity) getActivity()).hideFragment();
                break;
            //保存按钮
            case R.id.btn_save_phone:
                // The loading dialog is built before the permission check, so it exists even when
                // the request ends in denial.
                dialogGetAudioMaterial = new DialogDownLoad.Builder(getActivity())
                        .setContent("音乐下载中.....").create();
                // Below Android 6.0 storage permissions are granted at install, so only newer
                // systems take the runtime request path; both paths end in the same connectivity
                // check and download call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGranted(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
                    PermissionUtils.permission(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isConnected()) {
                                        String src = audioList.get(0).getSrc();
                                        audioPresenter.downLoadAudio(src,referer);
                                    } else {
                                        MToast.showImageErrorToast(getActivity(),"当前网络异常，请检查网络");
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                    // After a denial the user is sent to the app's settings screen
                                    // to turn the permission on.
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            })
                            .rationale(new PermissionUtils.OnRationaleListener() {
                                @Override
                                public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                    // Asks the system again whenever a rationale would be shown,
                                    // without showing any explanation first.
                                    shouldRequest.again(true);
                                }
                            })
                            .request();
                } else {
                    if (NetworkUtils.isConnected()) {
                        String src = audioList.get(0).getSrc();
                        audioPresenter.downLoadAudio(src,referer);
                    } else {
                        MToast.showImageErrorToast(getActivity(),"当前网络异常，请检查网络");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void dismissDialogGetAudioMaterial() {
        if (dialogGetAudioMaterial != null) {
            dialogGetAudioMaterial.dismiss();
        }
    }

    @Override
    public void showDownProgressDialog() {
        downLoadProgressDialog = new DownLoadProgressDialog(getActivity());
        downLoadProgressDialog.show();
    }

    @Override
    public void setNowProgress(int progress) {
        // Progress values are ignored if the dialog was never created or is already closed; the
        // title is set again on each update.
        if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
            downLoadProgressDialog.setProgress(progress);
            downLoadProgressDialog.setTitle("音频下载中......");
        }
    }

    @Override
    public void hideDownProgressDialog() {
        if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
            downLoadProgressDialog.dismiss();
        }
    }
}
