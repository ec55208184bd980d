/*
 * Saves a single video into the movies folder, either as one downloaded file or by downloading a
 * silent video and a separate audio track and merging them with EpEditor. The merge path is a
 * fixed chain. downLoadVideoNoAudioOne writes the video into the temp folder, records its path and
 * calls downloadAudio. That method writes the audio there, records its path and calls mergeAudio,
 * which writes the result to the video folder and deletes both temp files. One progress dialog
 * spans the chain: 0–70 for the video, 70–90 for the audio and 90–100 for the merge.
 */
package com.privavo.android.presenter;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MLog;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.ProgressDialogUtils;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.fragment.VideoOneFragment;
import com.privavo.android.view.fragment.VideoOneView;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class VideoPresenterImpl implements VideoPresenter {

    /**
     * 数据仓库
     */
    private DownVideoRepertory downVideoRepertory;
    /**
     * 偏好设置
     */
    private PreferenceSource preferenceSource;
    /**
     * Cast to VideoOneFragment wherever an activity or UI thread is needed, so the view passed in
     * must be that fragment.
     */
    private VideoOneView videoOneFragment;
    /**
     * Computed when the presenter is constructed; holds the video and audio parts until they are
     * merged.
     */
    private String tempDir = FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir() + "/" + "素材浏览器" + "/" + "temp";
    /**
     * Ends with a slash because mergeAudio appends the file name directly, while
     * writeResponseToDisk takes the directory and name separately.
     */
    private String videoDir = FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir() + "/" + "素材浏览器" + "/" ;
    /**
     * Path of the downloaded silent video, set in its onFinish and read by downloadAudio's failure
     * handlers and by mergeAudio.
     */
    private String tempMovieFileUrl = "";
    /**
     * Path of the downloaded audio, set just before mergeAudio runs.
     */
    private String tempAudioFileUrl = "";


    public VideoPresenterImpl(DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource, VideoOneView videoOneView) {
        this.downVideoRepertory = downVideoRepertory;
        this.preferenceSource = preferenceSource;
        this.videoOneFragment = videoOneView;
    }


    /**
     * Direct path with no merge: one file named by the current millis, for example 1000.mp4, goes
     * straight into videoDir, and the dialog is hidden on finish, write failure or stream error.
     */
    @Override
    public void downLoadVideoAudioOne(String url, final String Referer) {
        // An empty url returns silently, without a dialog or toast.
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }
        if (FileSDCardUtil.isSDCardEnable()) {
            ProgressDialogUtils.getInstance().showDownProgressDialog(((VideoOneFragment) videoOneFragment).getActivity());
            ProgressDialogUtils.getInstance().setNowTitle("下载中，请稍后......");
            downVideoRepertory.downloadVideoFile(url, Referer).subscribe(
                    new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            FileUtils.writeResponseToDisk(videoDir, TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".mp4", responseBody, new DownLoadListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onProgress(final int progress) {
                                    ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressDialogUtils.getInstance().setNowProgress(progress);
                                        }
                                    });
                                }

                                @Override
                                public void onFinish(String path) {
                                    /**扫描文件**/
                                    ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                            MToast.showImageSuccessToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存成功，请在文件管理里面查看");
                                            FileUtils.scanFile(((VideoOneFragment) videoOneFragment).getActivity(),  path);
                                        }
                                    });

                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                            MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                    , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Logs the stream error message before the UI thread hides the dialog.
                            MLog.e("videoOneFragment", "V----------" + throwable.getMessage());
                            ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                    MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                                }
                            });
                        }
                    });
        } else {
            MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "手机存储不可用");
        }

    }

    /**
     * First stage of the merge chain; AudioUrl is captured by the video's onFinish and fetched
     * only after the video has been written.
     */
    @Override
    public void downLoadVideoNoAudioOne(String url, final String Referer, String AudioUrl) {
        if (!StringUtils.isNotEmpty(url)) {
            return;

        }
        if (FileSDCardUtil.isSDCardEnable()) {
            ProgressDialogUtils.getInstance().showDownProgressDialog(((VideoOneFragment) videoOneFragment).getActivity());
            ProgressDialogUtils.getInstance().setNowTitle("下载中，请稍后......");
            downVideoRepertory.downloadVideoFile(url, Referer).subscribe(
                    new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            /****SDCard可用写入数据****/

                            FileUtils.writeResponseToDisk(tempDir, TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".mp4", responseBody, new DownLoadListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onProgress(final int progress) {
                                    ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            // The video fills the first 70% of the bar: 50 shows
                                            // 35, and 55 shows 38 because the int cast truncates
                                            // 38.5.
                                            ProgressDialogUtils.getInstance().setNowProgress((int) (progress * 0.7));
                                        }
                                    });
                                }

                                @Override
                                public void onFinish(String path) {
                                    // Stored before the audio starts so that mergeAudio and the
                                    // audio failure handlers can find it; the dialog stays open
                                    // because the chain continues.
                                    tempMovieFileUrl = path;
                                    downloadAudio(Referer, AudioUrl);
                                    ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });

                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            // A failed video write ends the chain here, and no
                                            // audio is fetched.
                                            ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                            MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                    , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.e("videoOneFragment", "V----------" + throwable.getMessage());
                            ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                    MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                                }
                            });
                        }
                    });
        } else {
            MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "手机存储不可用");
        }

    }

    /**
     * Second stage: its failure handlers delete tempMovieFileUrl and its success calls mergeAudio,
     * so it relies on the video stage having set that field first.
     */
    @Override
    public void downloadAudio(final String Referer, String audioUrl) {
        downVideoRepertory.downloadVideoFile(audioUrl, Referer).subscribe(
                new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                        // Same millis naming with .mp3, for example 1000.mp3, in the same temp
                        // folder as the video.
                        FileUtils.writeResponseToDisk(tempDir, TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".mp3", responseBody, new DownLoadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(final int progress) {
                                ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        // The audio fills 70–90 of the bar: 0 shows 70, 50 shows
                                        // 80 and 100 shows 90.
                                        ProgressDialogUtils.getInstance().setNowProgress((int) (0.2 * progress + 70.0));
                                    }
                                });
                            }

                            @Override
                            public void onFinish(String path) {
                                Log.e("VideoPresenterImpl", "Throwable  ");
                                // Stored before merging because mergeAudio reads this field rather
                                // than a parameter.
                                tempAudioFileUrl = path;
                                mergeAudio();
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                // Removes the video already downloaded, so a failed audio leaves
                                // no temp video behind.
                                FileSDCardUtil.getInstance().removeFileFromSDCard(tempMovieFileUrl);
                                ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                        MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                                    }
                                });
                            }
                        });
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error cleans up the same way as a failed write.
                        FileSDCardUtil.getInstance().removeFileFromSDCard(tempMovieFileUrl);
                        ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                            }
                        });
                    }
                });
    }

    /**
     * Final stage: combines tempMovieFileUrl and tempAudioFileUrl into a new file in videoDir, and
     * removes both temp files whether the merge succeeds or fails.
     */
    public void mergeAudio() {
        // The name is taken at merge time, in videoDir rather than tempDir, so it does not collide
        // with the temp video.
        final String mergeUrl = videoDir + TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".mp4";
        EpEditor.music(tempMovieFileUrl, tempAudioFileUrl, mergeUrl, 1.0f, 1.0f, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Temp files go first; the scan afterwards targets mergeUrl, the only file kept.
                FileSDCardUtil.getInstance().removeFileFromSDCard(tempMovieFileUrl);
                FileSDCardUtil.getInstance().removeFileFromSDCard(tempAudioFileUrl);
                ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.getInstance().hideDownProgressDialog();
                        MToast.showImageSuccessToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存成功，请在文件管理里面查看");
                        FileUtils.scanFile(((VideoOneFragment) videoOneFragment).getActivity(), mergeUrl);
                    }
                });

            }

            @Override
            public void onFailure() {
                FileSDCardUtil.getInstance().removeFileFromSDCard(tempMovieFileUrl);
                FileSDCardUtil.getInstance().removeFileFromSDCard(tempAudioFileUrl);
                ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.getInstance().hideDownProgressDialog();
                        MToast.showImageErrorToast(((VideoOneFragment) videoOneFragment).getActivity(), "保存失败");
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                ActivityUtils.runOnUiThread((VideoOneFragment) videoOneFragment, new Runnable() {
                    @Override
                    public void run() {
                        // Merge progress maps to 90 + 10 × progress: 0.5 gives 95 and 1.0 gives
                        // 100.
                        ProgressDialogUtils.getInstance().setNowProgress((int) (progress * 10.0f + 90.0f));
                    }
                });
            }
        });
    }

}
