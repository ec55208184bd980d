/*
 * Processes a picked video off the UI thread. It opens the Uri read-only, hands the descriptor to
 * FileUtils.modifyVideoMD5 and reacts to that method's listener. On success it scans the output
 * path, then closes the dialog, shows a toast and finishes the activity. On failure it closes the
 * dialog and shows an error toast. The EditorVideoView given must be an EditorVideoActivity, as
 * every Android call goes through that cast.
 */
package com.privavo.android.presenter;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MLog;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.EditorVideoActivity;
import com.privavo.android.view.activity.EditorVideoView;

import java.io.FileNotFoundException;

public class EditorVideoPresenterImpl implements EditorVideoPresenter {
    private EditorVideoView editorVideoActivity;

    public EditorVideoPresenterImpl(EditorVideoView editorVideoActivity) {
        this.editorVideoActivity = editorVideoActivity;
    }

    @Override
    public void modifyVideoMD5(final Uri uri) {
        // The dialog opens on the calling thread before the worker starts, and each outcome below
        // dismisses it.
        this.editorVideoActivity.showEditorDialog();
        // The open and the rewrite run on a new Thread so the UI thread stays free. Listener
        // callbacks arrive on whatever thread FileUtils uses, hence the runOnUiThread hops.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opened read-only; a missing uri, or one whose provider denies reading it,
                    // lands in the handler below and shows the failure toast.
                    ParcelFileDescriptor descriptor = ((EditorVideoActivity) editorVideoActivity).getContentResolver().openFileDescriptor(uri, "r");
                    FileUtils.modifyVideoMD5((EditorVideoActivity) editorVideoActivity, descriptor, new DownLoadListener() {
                        @Override
                        public void onStart() {
                            MLog.e("EditorVideoActivity", "111");
                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinish(String paths) {
                            // scanFile runs on the callback's own thread, before the posted
                            // Runnable finishes the activity.
                            FileUtils.scanFile((EditorVideoActivity) editorVideoActivity, paths);
                            ((EditorVideoActivity) editorVideoActivity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // finish() closes the screen only on success; after a failure
                                    // the activity stays open.
                                    editorVideoActivity.dismissEditorDialog();
                                    MToast.showImageSuccessToast((EditorVideoActivity) editorVideoActivity, "修改完成，请在文件管理里面查看");
                                    ((EditorVideoActivity) editorVideoActivity).finish();
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            ((EditorVideoActivity) editorVideoActivity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    editorVideoActivity.dismissEditorDialog();
                                    MToast.showImageErrorToast((EditorVideoActivity) editorVideoActivity, "修改失败");
                                }
                            });
                        }
                    });
                } catch (FileNotFoundException | SecurityException e) {
                    // Only these two exception types are caught here, matching the failures of the
                    // open step.
                    e.printStackTrace();
                    ((EditorVideoActivity) editorVideoActivity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editorVideoActivity.dismissEditorDialog();
                            MToast.showImageErrorToast((EditorVideoActivity) editorVideoActivity, "修改失败");
                        }
                    });
                }
            }
        }).start();
    }
}
