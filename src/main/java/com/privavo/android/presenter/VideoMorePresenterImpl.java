/*
 * Downloads a list of materials one after another into the movies folder, with one progress dialog
 * and a toast for each item. downLoadVideoAudioMore stores the list, resets position and starts
 * downVideo on the first entry. Each downVideo call subscribes to the repository stream and writes
 * the body to disk. On finish, on a write failure or on a stream error, it advances position and
 * calls downVideo again for the next entry, so items run strictly in sequence. The list and
 * position are shared by these nested callbacks, whose UI work is posted to the UI thread through
 * the fragment.
 */
package com.privavo.android.presenter;

import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.ProgressDialogUtils;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.fragment.VideoMoreFragment;
import com.privavo.android.view.fragment.VideoMoreView;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

public class VideoMorePresenterImpl implements VideoMorePresenter {


    /**
     * 数据仓库
     */
    private DownVideoRepertory downVideoRepertory;
    /**
     * 偏好设置
     */
    private PreferenceSource preferenceSource;
    /**
     * Declared as the view interface but cast to VideoMoreFragment wherever an activity or UI
     * thread is needed, so any other implementation throws ClassCastException.
     */
    private VideoMoreView videoMoreFragment;

    /**
     * Index of the item being downloaded; each batch starts from the first item.
     */
    private int position = 0;
    /**
     * Batch being downloaded; replaced on each downLoadVideoAudioMore call and read by the
     * callbacks to find the next source URL and to know when to stop.
     */
    private List<MaterialEntity> mlist = null;

    public VideoMorePresenterImpl(DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource, VideoMoreView videoMoreView) {
        this.downVideoRepertory = downVideoRepertory;
        this.preferenceSource = preferenceSource;
        this.videoMoreFragment = videoMoreView;
    }

    @Override
    public void downLoadVideoAudioMore(List<MaterialEntity> mlist, final String Referer) {
        this.mlist = mlist;
        position = 0;
        // Only the first entry's src is checked here; an empty list or an empty first src returns
        // silently, with no dialog or toast.
        if (mlist.size() == 0 || !StringUtils.isNotEmpty(this.mlist.get(position).getSrc())) {
            return;
        }
        /***判断SD卡是否可用**/
        if (FileSDCardUtil.isSDCardEnable()) {
            // Starts the chain only; later entries are launched from the callbacks inside
            // downVideo, not from this method.
            downVideo(this.mlist.get(position).getSrc(), Referer);
        } else {
            MToast.showImageErrorToast(((VideoMoreFragment) videoMoreFragment).getActivity(), "手机存储不可用");
        }
    }

    /**
     * Shows the dialog, then downloads url through the repository with the given Referer and
     * writes the body to disk; every outcome ends by moving to the next entry.
     */
    private void downVideo(String url, final String Referer) {
        ProgressDialogUtils.getInstance().showDownProgressDialog(((VideoMoreFragment) videoMoreFragment).getActivity());
        ProgressDialogUtils.getInstance().setNowTitle("下载中，请稍后......");
        downVideoRepertory.downloadVideoFile(url, Referer).subscribe(
                new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        /****SDCard可用写入数据****/
                        /***获取保存路径***/
                        String path = FileSDCardUtil.getInstance().getDIRECTORY_MOVIESDir() + "/" + "素材浏览器";
                        // The name joins the current millis and position, so for millis 1000 and
                        // position 2 the file is 10002.mp4, which keeps items of one batch apart.
                        FileUtils.writeResponseToDisk(path, "" + TimeUtils.date2Millis(TimeUtils.getNowDate()) + position + ".mp4", responseBody, new DownLoadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(final int progress) {
                                // Progress comes from the disk writer and is posted to the UI
                                // thread before it touches the dialog.
                                ActivityUtils.runOnUiThread((VideoMoreFragment) videoMoreFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogUtils.getInstance().setNowProgress(progress);
                                    }
                                });
                            }

                            @Override
                            public void onFinish(String path) {
                                ActivityUtils.runOnUiThread((VideoMoreFragment) videoMoreFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        /**扫描文件**/
                                        FileUtils.scanFile(((VideoMoreFragment) videoMoreFragment).getActivity(),path);
                                        ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                        // position is advanced before the toast, so the toast
                                        // shows a 1-based count: after entry 0 saves, position
                                        // becomes 1 and the text names item 1.
                                        position += 1;
                                        // After the last entry, position equals the list size and
                                        // the chain stops; otherwise the next download starts
                                        // before this toast and shows the dialog that was just
                                        // hidden.
                                        if (position < mlist.size()) {
                                            downVideo(mlist.get(position).getSrc(), Referer);
                                        }
                                        MToast.showImageSuccessToast(((VideoMoreFragment) videoMoreFragment).getActivity(), "第" + position + "个保存完成，请在文件管理里面查看");

                                    }
                                });
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                ActivityUtils.runOnUiThread((VideoMoreFragment) videoMoreFragment, new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                        // A failed write still advances, so one bad item does not
                                        // stop the rest of the batch.
                                        position += 1;
                                        if (position < mlist.size()) {
                                            downVideo(mlist.get(position).getSrc(), Referer);
                                        }
                                        MToast.showImageErrorToast(((VideoMoreFragment) videoMoreFragment).getActivity(), "第" + position + "个保存失败");
                                    }
                                });
                            }
                        });
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ActivityUtils.runOnUiThread((VideoMoreFragment) videoMoreFragment, new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.getInstance().hideDownProgressDialog();
                                // Stream errors, such as a network failure, take the same path:
                                // this entry is counted as failed and the next one starts.
                                position += 1;
                                if (position < mlist.size()) {
                                    downVideo(mlist.get(position).getSrc(), Referer);
                                }
                                MToast.showImageErrorToast(((VideoMoreFragment) videoMoreFragment).getActivity(), "第" + position + "个保存失败");
                            }
                        });
                    }
                });
    }


}
