/*
 * Downloads an audio file and saves it in a fixed folder under the device's movies directory,
 * reporting progress and outcome to an AudioView. downLoadAudio calls
 * DownAudioRepertory.downloadAudioFile, then FileUtils.writeResponseToDisk. The DownLoadListener
 * callbacks from that write post dialog updates and toasts to the UI thread. The AudioView passed
 * in must be an AudioFragment, since every UI hop casts it.
 */
package com.privavo.android.presenter;

import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.audio.DownAudioRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.fragment.AudioFragment;
import com.privavo.android.view.fragment.AudioView;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class AudioPresenterImpl implements AudioPresenter {
    private DownAudioRepertory downAudioRepertory;
    private PreferenceSource preferenceSource;
    private AudioView audioFragment;
    /**
     * Resolved once, when the presenter is built; every download lands in this subfolder of the
     * movies directory.
     */
    private String audioDir = FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir() + "/素材浏览器/";

    public AudioPresenterImpl(DownAudioRepertory downAudioRepertory, PreferenceSource preferenceSource, AudioView audioFragment) {
        this.downAudioRepertory = downAudioRepertory;
        this.preferenceSource = preferenceSource;
        this.audioFragment = audioFragment;
    }

    @Override
    public void downLoadAudio(String url, String referer) {
        // If the url is empty, the method returns without a dialog or toast.
        if (StringUtils.isNotEmpty(url)) {
            // Storage is checked before the dialog opens, so unavailable storage only shows the
            // toast below.
            if (FileSDCardUtil.isSDCardEnable()) {
                this.audioFragment.showDownProgressDialog();
                // The dialog opens here and is closed only by the finish, fail or error callbacks,
                // so each exit path must hide it.
                this.downAudioRepertory.downloadAudioFile(url, referer).subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The file name is the current time in milliseconds plus .mp3; for
                        // example, 1234567890123 becomes 1234567890123.mp3. The body is written
                        // from inside this consumer.
                        FileUtils.writeResponseToDisk(audioDir, TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".mp3", responseBody, new DownLoadListener() {
                            @Override
                            public void onStart() {

                            }

                            // Write callbacks arrive on the io thread, so each one posts to the UI
                            // thread; getActivity() returns null once the fragment is detached, and
                            // then ActivityUtils.runOnUiThread drops the step.
                            @Override
                            public void onProgress(final int progress) {
                                ActivityUtils.runOnUiThread((AudioFragment) audioFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        audioFragment.setNowProgress(progress);
                                    }
                                });

                            }

                            @Override
                            public void onFinish(final String paths) {
                                ActivityUtils.runOnUiThread((AudioFragment) audioFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        // onFinish receives the path of the written file, which
                                        // goes to FileUtils.scanFile after the dialog closes and
                                        // the success toast shows.
                                        audioFragment.hideDownProgressDialog();
                                        MToast.showImageSuccessToast(((AudioFragment) audioFragment).getActivity(), "保存成功,请在文件管理里面查看");
                                        FileUtils.scanFile(((AudioFragment) audioFragment).getActivity(), paths);
                                    }
                                });

                            }

                            @Override
                            public void onFail(String msg) {
                                ActivityUtils.runOnUiThread((AudioFragment) audioFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        audioFragment.hideDownProgressDialog();
                                        MToast.showImageErrorToast(((AudioFragment) audioFragment).getActivity(), "保存失败");
                                    }
                                });

                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    // Receives errors from the download Observable. In RxJava 2 it also receives
                    // any exception thrown by the accept consumer above; both close the dialog and
                    // show the failure toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ActivityUtils.runOnUiThread((AudioFragment) audioFragment, new Runnable() {
                            @Override
                            public void run() {
                                audioFragment.hideDownProgressDialog();
                                MToast.showImageErrorToast(((AudioFragment) audioFragment).getActivity(), "保存失败");
                            }
                        });
                    }
                });
                // Returning here skips the storage toast below, which runs only when the storage
                // check fails.
                return;
            }
            // Shown directly, with no runOnUiThread, because this branch runs synchronously on the
            // caller's thread before any async work.
            MToast.showImageErrorToast(((AudioFragment) this.audioFragment).getActivity(), "手机存储不可用");
        }
    }
}
