/*
 * Presenter for the customer-service screen. getWxCustomer picks the image URL from stored
 * settings or a fixed default. saveWxImage downloads that URL through the repertory, writes the
 * body to the pictures directory, and reports the outcome to the activity with toasts. Download
 * callbacks arrive on an io thread, so every view-touching step is posted with runOnUiThread. The
 * view must be a WxCustomerServerActivity, since it is cast to that type for the thread hop, the
 * media scan and the toasts.
 */
package com.privavo.android.presenter;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WxChatServerRepertory;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.WxChatServerView;
import com.privavo.android.view.activity.WxCustomerServerActivity;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class WxChatServerPresenterImpl implements WxChatServerPresenter {
    private WxChatServerView wxChatServerView;
    private WxChatServerRepertory wxChatServerRepertory;
    private PreferenceSource preferenceSource;


    public WxChatServerPresenterImpl(WxChatServerView wxChatServerView, WxChatServerRepertory wxChatServerRepertory, PreferenceSource preferenceSource) {
        this.wxChatServerView = wxChatServerView;
        this.wxChatServerRepertory = wxChatServerRepertory;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public String getWxCustomer() {
        // Falls back to the default when no settings are stored or the stored value is null, empty
        // or whitespace only. For example, a value of "  " trims to empty, so the default is
        // returned.
        SetEntity setEntity = preferenceSource.getSetEntity();
        if (setEntity != null) {
            String qrCode = setEntity.getQywx_kefu_android();
            if (!StringUtils.isTrimEmpty(qrCode)) {
                return qrCode;
            }
        }
        return "https://cdn.example/kefu/m-qrcode-kefu.png";
    }

    /**
     * Saves the QR code that getWxCustomer() shows.
     */
    @Override
    public void saveWxImage() {
        // Without usable external storage nothing is downloaded and only an error toast is shown.
        if (FileSDCardUtil.isSDCardEnable()) {
            wxChatServerRepertory.downloadFile(getWxCustomer()).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody responseBody) throws Exception {
                    // The file name is the current time in milliseconds plus .jpg; for example,
                    // 123456789 becomes 123456789.jpg.
                    FileUtils.writeResponseToDisk(FileSDCardUtil.getInstance().getDIRECTORY_PICTURESDir(), TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".jpg", responseBody, new DownLoadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinish(final String path) {
                            ((WxCustomerServerActivity)wxChatServerView).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Scanning registers the new file with the media store as
                                    // image/jpeg so gallery apps can list it; the completion
                                    // callback is ignored.
                                    MediaScannerConnection.scanFile((WxCustomerServerActivity) wxChatServerView, new String[]{path}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                    MToast.showImageSuccessToast((WxCustomerServerActivity) wxChatServerView, "保存成功");
                                }
                            });

                        }

                        @Override
                        public void onFail(String errorInfo) {
                            ((WxCustomerServerActivity)wxChatServerView).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MToast.showImageErrorToast((WxCustomerServerActivity) wxChatServerView, "保存失败");
                                }
                            });
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                // Download errors, such as a failed request, show the same error toast as a failed
                // write.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ((WxCustomerServerActivity)wxChatServerView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MToast.showImageErrorToast((WxCustomerServerActivity) wxChatServerView, "保存失败");
                        }
                    });
                }
            });
        } else {
            MToast.showImageErrorToast((WxCustomerServerActivity) wxChatServerView, "手机存储不可用");
        }
    }
}
