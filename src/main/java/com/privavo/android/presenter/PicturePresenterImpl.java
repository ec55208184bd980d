/*
 * Downloads picture material through the repository and writes each image as a .jpg into a fixed
 * subfolder of the device pictures directory, then registers it with the media scanner.
 * downLoadMore starts one download per item and counts every outcome in the shared position
 * counter through countOneDone, which closes the progress dialog once the whole batch has
 * reported. downLoadOne handles a single source and closes the dialog itself on success or
 * failure. Disk-write callbacks are moved to the UI thread before they touch the fragment, which
 * must be a PictureFragment attached to an activity.
 */
package com.privavo.android.presenter;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.fragment.PictureFragment;
import com.privavo.android.view.fragment.PictureView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.ResponseBody;

public class PicturePresenterImpl implements PicturePresenter {
    private PictureView pictureFragment;
    private DownPictureRepertory downPictureRepertory;
    private PreferenceSource preferenceSource;

    /**
     * Counts the finished items of the current batch. All downLoadMore calls share it, so batches
     * must not overlap or their counts will mix.
     */
    private int position = 0;

    public PicturePresenterImpl(DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource,PictureView pictureFragment) {
        this.downPictureRepertory = downPictureRepertory;
        this.preferenceSource = preferenceSource;
        this.pictureFragment = pictureFragment;
    }
    @Override
    public void downLoadMore(List<MaterialEntity> list) {
        // An empty list starts nothing and never calls dismissDialogGetPictureMaterial.
        if (list.size()!=0){
            for (int j =0;j<list.size();j++){
                String url = list.get(j).getSrc();
                // The index is captured for the inner classes and goes into the file name, so
                // images saved in the same millisecond still get different names.
                final int finalI = j;
                // Items with empty URLs are skipped, and counted at once as finished, so the count
                // still reaches list.size().
                if (StringUtils.isNotEmpty(url)){
                    downPictureRepertory.downLoad(url).subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            // The name is the current time in milliseconds followed by the index
                            // as plain text, taken when the response arrives; for example, millis
                            // 5000 and index 12 give 500012.jpg.
                            FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir() + "/素材浏览器", "" + TimeUtils.date2Millis(TimeUtils.getNowDate()) + finalI  + ".jpg", responseBody, new DownLoadListener() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onProgress(int currentLength) {

                                }
                                @Override
                                public void onFinish(String localPath) {
                                    ActivityUtils.runOnUiThread((PictureFragment) pictureFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            // Registers the saved file with the media scanner as
                                            // image/jpeg; the item is counted right away, without
                                            // waiting for the scan to finish.
                                            MediaScannerConnection.scanFile(((PictureFragment)pictureFragment).getActivity(), new String[]{localPath}, new String[]{"image/jpeg"},
                                                    new MediaScannerConnection.OnScanCompletedListener() {
                                                        @Override
                                                        public void onScanCompleted(String path, Uri uri) {

                                                        }
                                                    });
                                            countOneDone(list.size());
                                        }
                                    });
                                }
                                @Override
                                public void onFail(String errorInfo) {
                                    ActivityUtils.runOnUiThread((PictureFragment) pictureFragment, new Runnable() {
                                        @Override
                                        public void run() {
                                            countOneDone(list.size());
                                        }
                                    });
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ActivityUtils.runOnUiThread((PictureFragment) pictureFragment, new Runnable() {
                                @Override
                                public void run() {
                                    countOneDone(list.size());
                                }
                            });
                        }
                    });
                } else {
                    // This call runs directly on the calling thread, unlike the other outcomes,
                    // which post to the UI thread.
                    countOneDone(list.size());
                }
            }
        }
    }
    /**
     * Counts one item of a batch as done: saved, failed to write, failed to fetch, or without a
     * source. Once every item has reported back, the count is reset so the next batch starts from
     * zero, the dialog closes and the "save complete" toast shows, failures included.
     */
    private void countOneDone(int batchSize) {
        // Example with three items, one of them without a source: that item counts at once (1),
        // and the two downloads raise the count to 2 and then 3. Since 3 equals batchSize,
        // position returns to 0.
        position++;
        if (position == batchSize) {
            position = 0;
            pictureFragment.dismissDialogGetPictureMaterial();
            MToast.showImageSuccessToast(((PictureFragment)pictureFragment).getActivity(),"保存完成，请在文件管理里面查看");
        }
    }
    @Override
    public void downLoadOne(String source) {
        // An empty source closes the dialog without showing a toast.
        if (StringUtils.isNotEmpty(source)){
            downPictureRepertory.downLoad(source).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody responseBody) throws Exception {
                    // The file is named by the current time in milliseconds alone, with no index.
                    FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir()+"/素材浏览器", TimeUtils.date2Millis(TimeUtils.getNowDate())+".jpg", responseBody, new DownLoadListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onProgress(int currentLength) {
                        }
                        @Override
                        public void onFinish(String localPath) {
                            ActivityUtils.runOnUiThread((PictureFragment) pictureFragment, new Runnable() {
                                @Override
                                public void run() {
                                    // The saved file is registered through FileUtils.scanFile
                                    // here, whereas the batch path calls MediaScannerConnection
                                    // directly.
                                    FileUtils.scanFile(((PictureFragment)pictureFragment).getActivity(), localPath);
                                    pictureFragment.dismissDialogGetPictureMaterial();
                                    MToast.showImageSuccessToast(((PictureFragment)pictureFragment).getActivity(),"保存成功，请在文件管理里面查看");
                                }
                            });
                        }
                        @Override
                        public void onFail(String errorInfo) {
                            ActivityUtils.runOnUiThread((PictureFragment) pictureFragment, new Runnable() {
                                @Override
                                public void run() {
                                    pictureFragment.dismissDialogGetPictureMaterial();
                                    MToast.showImageErrorToast(((PictureFragment)pictureFragment).getActivity(),"保存失败，请在文件管理里面查看");
                                }
                            });
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ActivityUtils.runOnUiThread((PictureFragment) pictureFragment, new Runnable() {
                        @Override
                        public void run() {
                            pictureFragment.dismissDialogGetPictureMaterial();
                            MToast.showImageErrorToast(((PictureFragment)pictureFragment).getActivity(),"保存失败，请在文件管理里面查看");
                        }
                    });
                }
            });
        } else {
            pictureFragment.dismissDialogGetPictureMaterial();
        }
    }
    /**
     * Passes the whole file name to the JDK file-name map, which resolves the type from the
     * extension; it returns null when the extension is not known.
     */
    public static String getMimeType(File file) {
        String ext = file.getName();
        return URLConnection.getFileNameMap().getContentTypeFor(ext);
    }

}
