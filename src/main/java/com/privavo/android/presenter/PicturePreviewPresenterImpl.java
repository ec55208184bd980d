/*
 * Saves a previewed picture from a URL into the device's public pictures directory. downLoadOne
 * asks DownPictureRepertory for the response body, then FileUtils.writeResponseToDisk writes it to
 * a subfolder and reports back through a DownLoadListener. When the write finishes, the local path
 * goes to FileUtils.scanFile and a success toast is posted; a failed write or an error from the
 * download stream posts a failure toast instead. Every toast and the scanFile call cast the view
 * to PicturePreviewActivity, so the view passed in must be one.
 */
package com.privavo.android.presenter;

import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.PicturePreview;
import com.privavo.android.view.activity.PicturePreviewActivity;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * 图片预览
 */
public class PicturePreviewPresenterImpl implements PicturePreviewPresenter {
    private DownPictureRepertory downPictureRepertory;
    private PreferenceSource preferenceSource;
    /**
     * Cast to PicturePreviewActivity wherever a Context or the UI thread is needed.
     */
    private PicturePreview picturePreview;
    private int position;

    public PicturePreviewPresenterImpl(DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource, PicturePreview picturePreview) {
        this.downPictureRepertory = downPictureRepertory;
        this.preferenceSource = preferenceSource;
        this.picturePreview = picturePreview;
    }

    @Override
    public void downLoadOne(String url) {
        // An empty url returns silently, with no request and no toast.
        if (StringUtils.isNotEmpty(url)) {
            // Storage is checked before any network request, so no download is started when the
            // card is unavailable.
            if (FileSDCardUtil.isSDCardEnable()) {
                downPictureRepertory.downLoad(url).subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Files go to a fixed subfolder of the pictures directory and are named
                        // after the current time in epoch milliseconds plus .jpg, so each save
                        // adds a new file rather than reusing the URL's name.
                        FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir() + "/素材浏览器", TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".jpg", responseBody, new DownLoadListener() {
                            // Start and progress events are ignored; only the final outcome
                            // reaches the user.
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int currentLength) {

                            }

                            @Override
                            public void onFinish(String localPath) {
                                FileUtils.scanFile((PicturePreviewActivity) picturePreview,localPath);
                                ((PicturePreviewActivity) picturePreview).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MToast.showImageSuccessToast(((PicturePreviewActivity) picturePreview), "保存成功");
                                    }
                                });
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                ((PicturePreviewActivity) picturePreview).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MToast.showImageErrorToast(((PicturePreviewActivity) picturePreview), "保存失败");
                                    }
                                });
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    // A failed download request shows the same failure toast as a failed write to
                    // disk.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((PicturePreviewActivity) picturePreview).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MToast.showImageErrorToast(((PicturePreviewActivity) picturePreview), "保存失败");
                            }
                        });
                    }
                });
            } else {
                // This branch runs on the caller's thread, so the toast is shown directly without
                // runOnUiThread.
                MToast.showImageErrorToast(((PicturePreviewActivity) picturePreview),"手机存储不可用");
            }
        }
    }
}
