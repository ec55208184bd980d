/*
 * Shows one video from a web page and lets the user save it to the phone. onCreateView reads the
 * "video" and "audio" lists and a "referer" from the arguments and inflates one of three layouts:
 * no video, video with quality choices, or video without them. initView fills whichever layout was
 * inflated, and initRecycleView adds a three-column grid whose taps store the chosen quality index
 * in mPosition. The save button checks storage permission and network, then asks the injected
 * VideoPresenter for either a single-file download or a download with a separate audio source.
 */
package com.privavo.android.view.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.video.DaggerDownVideoOneComponent;
import com.privavo.android.di.video.DownVideoOneModule;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.presenter.VideoPresenter;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.adapter.VideoQualityRecycleViewAdapter;
import com.privavo.android.view.dialog.DialogDownLoad;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 视频--下载一个视频
 */
public class VideoOneFragment extends BaseFragment implements VideoOneView, View.OnClickListener {

    /**
     * Holds the layout that onCreateView inflated; initView and initRecycleView look up their
     * children in it, so it must be set before they run.
     */
    private View view;
    @Inject
    VideoPresenter videoPresenter;
    private Button btn_save_phone;
    private ImageView iv_cover;
    private TextView tv_title;
    private RelativeLayout rl_back;
    //视频的质量的集合
    private List<MaterialEntity.Quality> qList = new ArrayList<>();
    private VideoQualityRecycleViewAdapter videoQualityRecycleViewAdapter;
    private RecyclerView recycle_quality;

    /**
     * Only the first entry's quality list, cover and audio flag are read; getSrc is read at index
     * mPosition.
     */
    private List<MaterialEntity> videoList;
    /**
     * Only the first entry's source is read, and only when the video's audio flag is neither null
     * nor "sound".
     */
    private List<MaterialEntity> audioList;

    private DialogDownLoad dialogGetVideoMaterial;
    private TextView tv_describe;
    private ImageView iv_no_quality_cover;
    /**
     * Index of the tapped quality, 0 until a tap. Without a quality list no grid exists to change
     * it, so the save path then takes videoList entry 0.
     */
    private int mPosition = 0;
    /**
     * Passed with every download request; when empty, the back row is hidden.
     */
    private String referer = "";

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Injects videoPresenter, with this fragment handed to the module as its view; onClick
        // needs the presenter to be set first.
        DaggerDownVideoOneComponent.builder()
                .appComponent(appComponent)
                .downVideoOneModule(new DownVideoOneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        videoList = (List<MaterialEntity>) arguments.getSerializable("video");
        audioList = (List<MaterialEntity>) arguments.getSerializable("audio");
        referer = arguments.getString("referer");
        // Picks the layout: no videos gives fragment_no_material, a first video with qualities
        // gives fragment_video_one, and otherwise fragment_video_one_no_quality.
        if (videoList == null || videoList.size() == 0) {
            view = inflater.inflate(R.layout.fragment_no_material, container, false);
            initView();
        } else {
            List<MaterialEntity.Quality> quality = videoList.get(0).getQuality();
            // qList is replaced only when quality is non-empty. Otherwise it stays the empty list
            // it was created with, and later code treats that emptiness as "no quality choice".
            if (quality != null && quality.size() != 0) {
                qList = quality;
                view = inflater.inflate(R.layout.fragment_video_one, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_video_one_no_quality, container, false);
            }
            initView();
        }
        return view;
    }

    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        rl_back = view.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        // Without a referer there is no web page behind this fragment to go back to, so the back
        // row is not shown.
        if (StringUtils.isEmpty(referer)) {
            rl_back.setVisibility(View.GONE);
        }
        tv_title.setText("视频");
        // Repeats the layout test from onCreateView so each findViewById targets a view in the
        // layout that was actually inflated.
        if (videoList == null || videoList.size() == 0) {
            tv_describe =  view.findViewById(R.id.tv_describe);
            tv_describe.setText("这个链接里没有视频");
        } else {
            // A non-null but empty quality list counts as "no quality" here, as in onCreateView.
            if (qList.size() != 0) {
                iv_cover = view.findViewById(R.id.iv_cover);
                // Rounds the cover's corners with a 20-pixel radius; the no-quality branch below
                // uses the same radius.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
                Glide.with(getActivity()).load(videoList.get(0).getCover()).apply(requestOptions).into(iv_cover);
                initRecycleView();
            } else {
                iv_no_quality_cover = view.findViewById(R.id.iv_no_quality_cover);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
                Glide.with(getActivity()).load(videoList.get(0).getCover()).apply(requestOptions).into(iv_no_quality_cover);
            }
            btn_save_phone = view.findViewById(R.id.btn_save_phone);
            btn_save_phone.setOnClickListener(this);
        }
    }

    private void initRecycleView() {
        recycle_quality = view.findViewById(R.id.recycle_quality);
        // Lays the quality options out three per row, e.g. five qualities fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recycle_quality.setLayoutManager(gridLayoutManager);
        videoQualityRecycleViewAdapter = new VideoQualityRecycleViewAdapter(qList, getActivity());
        recycle_quality.setAdapter(videoQualityRecycleViewAdapter);

        videoQualityRecycleViewAdapter.setOnItemClickLitener(new VideoQualityRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only records the choice; nothing downloads until the save button is pressed.
                mPosition = position;
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ((MyWebViewActivity) getActivity()).hideFragment();
                break;
            case R.id.btn_save_phone:
                // Read before the permission branch so the callback below can use the same value.
                String audio = videoList.get(0).getAudio();
                // Runtime storage permission is checked only from API 23 on; below that, or when
                // already granted, the click goes straight to the network check.
                if (Build.VERSION.SDK_INT >= 23 && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // Same download choice as the already-granted branch below, run once
                            // permission arrives.
                            if (NetworkUtils.isConnected()) {
                                String videoSrc = "";
                                if (qList.size() != 0) {
                                    // With qualities [720p, 1080p] and a tap on the second,
                                    // mPosition is 1 and the 1080p source is used.
                                    videoSrc = qList.get(mPosition).getSrc();
                                } else {
                                    videoSrc = videoList.get(mPosition).getSrc();
                                }
                                // A null or "sound" flag means one request with the video source
                                // alone. Any other flag sends the first audio entry's source
                                // along, unless that source is empty.
                                if (audio == null || audio.equals("sound")) {
                                    videoPresenter.downLoadVideoAudioOne(videoSrc, referer);
                                } else {
                                    String s = audioList.get(0).getSrc();
                                    if (StringUtils.isEmpty(s)) {
                                        videoPresenter.downLoadVideoAudioOne(videoSrc, referer);
                                    } else {
                                        videoPresenter.downLoadVideoNoAudioOne(videoSrc, referer, s);
                                    }
                                }
                            } else {
                                MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                            }
                        }

                        @Override
                        public void onDenied() {
                            MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                            // Opens this app's settings screen so the user can grant storage
                            // access by hand.
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    }).rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            // Requests the permissions again after the rationale step.
                            shouldRequest.again(true);
                        }
                    }).request();
                } else {
                    if (NetworkUtils.isConnected()) {
                        String videoSrc = "";
                        if (qList.size() != 0) {
                            videoSrc = qList.get(mPosition).getSrc();
                        } else {
                            videoSrc = videoList.get(mPosition).getSrc();
                        }
                        // For audio "mute" and an audio source "a.m4a", this goes to the else
                        // branch and calls downLoadVideoNoAudioOne(videoSrc, referer, "a.m4a").
                        if (audio == null || audio.equals("sound")) {
                            videoPresenter.downLoadVideoAudioOne(videoSrc, referer);
                        } else {
                            String s = audioList.get(0).getSrc();
                            if (StringUtils.isEmpty(s)) {
                                videoPresenter.downLoadVideoAudioOne(videoSrc, referer);
                            } else {
                                videoPresenter.downLoadVideoNoAudioOne(videoSrc, referer, s);
                            }
                        }
                    } else {
                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                    }
                }
                // Logged on every save click, whatever the permission or network outcome.
                MobclickAgent.onEvent(getActivity(), "save_into_the_album");
                break;
            default:
                break;
        }
    }

    @Override
    public void dismissDialogGetVideoMaterial() {
        // Does nothing while no dialog has been set.
        if (dialogGetVideoMaterial != null) {
            dialogGetVideoMaterial.dismiss();
        }
    }
}
