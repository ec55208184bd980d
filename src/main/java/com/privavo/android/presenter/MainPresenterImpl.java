/*
 * Connects the main screen to the repository and stored preferences. It reads the first-open flag,
 * clipboard text, user info and token. It checks the server version and can download and install a
 * new APK. For a submitted link it fetches content or opens a web view. Every network call
 * subscribes to a repository observable and handles the result in callbacks. Those callbacks cast
 * the view to MainActivity to get a Context and start activities, so the view passed in must be a
 * MainActivity. A 401 reply clears the stored user and token and sends the user to the login
 * screen.
 */
package com.privavo.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.privavo.android.config.Config;
import com.privavo.android.interfaces.DownLoadListener;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.main.MainRepertory;
import com.privavo.android.util.scutils.AppInformationUtils;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.FileUtils;
import com.privavo.android.util.scutils.MLog;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.ContactUsActivity;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.MainView;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.dialog.DownLoadDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

public class MainPresenterImpl implements MainPresenter {

    /**
     * Held as the MainView interface, but most methods cast it to MainActivity. Passing any other
     * MainView implementation fails with a ClassCastException at the first such cast.
     */
    private MainView mainActivity;
    private MainRepertory mainRepertory;
    private PreferenceSource preferenceSource;
    /**
     * Only getUserInfoEntity assigns this field. contactUs reads preferences again into its own
     * local instead.
     */
    private UserInfoEntity userInfoEntity;

    public MainPresenterImpl(MainView mainActivity, MainRepertory mainRepertory, PreferenceSource preferenceSource) {
        this.mainActivity = mainActivity;
        this.mainRepertory = mainRepertory;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public int isFirstOpen() {
        return preferenceSource.getFirstOpen();
    }

    @Override
    public void setFirstOpen() {
        // Stores 0 as the first-open value, which isFirstOpen then returns unchanged.
        preferenceSource.setFirstOpen(0);
    }

    @Override
    public String getClipContent() {
        return preferenceSource.getContent();
    }

    @Override
    public void setClipContent(String content) {
        preferenceSource.setContent(content);
    }

    @Override
    public UserInfoEntity getUserInfoEntity() {
        // Reloads from preferences on every call, so the cached field reflects the latest stored
        // user.
        userInfoEntity = preferenceSource.getUserInfoEntity();
        return userInfoEntity;
    }

    @Override
    public boolean isLogin() {
        // Login state means only that a non-empty token is stored. An expired token still counts
        // as logged in until a 401 reply clears it.
        String token = preferenceSource.getToken();
        if(StringUtils.isNotEmpty(token)){
            return true;
        }
        return false;
    }

    @Override
    public void contactUs() {

        UserInfoEntity userInfoEntity = preferenceSource.getUserInfoEntity();
        // With no stored user info, the method does nothing and opens no screen.
        if(userInfoEntity!=null){
            Intent intent;
            String userid = userInfoEntity.getUserid();
            String nickname = userInfoEntity.getNickname();
            String avatarurl = userInfoEntity.getAvatarurl();

            MLog.e("USER",userInfoEntity.getAvatarurl());

            intent = new Intent(((MainActivity)mainActivity), ContactUsActivity.class);
            // Nickname and avatar URL are URI-encoded, so characters such as spaces or & cannot
            // break the query string. The user id is appended unencoded after the sca_ prefix.
            intent.putExtra("url", "https://crm.example/index/index/kefu?u=YOUR_CRM_KEY&uid=sca_" + userid
                    + "&name=" + Uri.encode(nickname) + "&avatar=" + Uri.encode(avatarurl));
            ((MainActivity)mainActivity).startActivity(intent);
        }
    }

    @Override
    public void getVersion(String platform) {
        mainRepertory.getVersion(platform).subscribe(
                new Consumer<BaseEntity<VersionEntity>>() {
                    @Override
                    public void accept(BaseEntity<VersionEntity> response) throws Exception {
                        // Non-200 replies fall through with no UI, and the error consumer below is
                        // empty, so a failed check is silent.
                        if (response.getCode() == 200) {
                            // Compares the server build number with the installed version code.
                            // For example, server 12 against installed 11 takes the update branch,
                            // while 11 against 11 goes to showDialog.
                            if (response.getData().getNumber() > AppInformationUtils.getVersionCode((MainActivity)mainActivity)) {
                                // UPDATE_APK is a static flag. Cancelling sets it false, so later
                                // version checks in the same process skip the download prompt and
                                // call showDialog instead.
                                if (Config.UPDATE_APK) {
                                    DownLoadDialog.Builder builder = new DownLoadDialog.Builder(((MainActivity) mainActivity));
                                    builder.show();
                                    builder.cancelButtonClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Config.UPDATE_APK = false;
                                        }
                                    });

                                    builder.sureButtonClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uses the response captured from the enclosing
                                            // callback, so the URL is the one from this version
                                            // reply.
                                            DownLoadApk(response.getData().getUrl());
                                        }
                                    });

                                } else {
                                    mainActivity.showDialog();
                                }
                            } else {
                                mainActivity.showDialog();
                            }
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }
        );
    }

    @Override
    public void getUrl(String url) {
        String token = preferenceSource.getToken();
        // With no token the request is never sent and the user goes straight to login.
        if (StringUtils.isNotEmpty(token)) {
            mainRepertory.getUrl(preferenceSource.getToken(), url).subscribe(
                    new Consumer<BaseEntity<UrlEntity>>() {
                        @Override
                        public void accept(BaseEntity<UrlEntity> entity) throws Exception {
                            if (entity.getCode() == 200) {
                                String getUrl = entity.getData().getUrl();
                                String uag = entity.getData().getUag();
                                // A browse value of 0 fetches content in-app with no access code
                                // or password. Any other value opens the web view with the
                                // server's URL and user agent. When ladder is 1, it first runs the
                                // reachability probe in isLadder.
                                if (entity.getData().getBrowse() == 0) {
                                    getContent(preferenceSource.getToken(), getUrl, null, null);
                                } else {
                                    if(entity.getData().getLadder()==1){
                                        isLadder(getUrl,uag,entity.getData().getBrowse());
                                    }else {
                                        Intent intent = new Intent(((MainActivity) mainActivity), MyWebViewActivity.class);
                                        intent.putExtra("url", getUrl);
                                        intent.putExtra("userAgent", uag);
                                        ((MainActivity) mainActivity).startActivity(intent);
                                    }
                                }
                            } else if (entity.getCode() == 401) {
                                // Clearing both the user and the token makes isLogin return false
                                // afterwards, before the login screen opens with an expired-login
                                // toast.
                                preferenceSource.setUserInfoEntity(null);
                                preferenceSource.setToken("");
                                Intent intent = new Intent(((MainActivity) mainActivity), LoginActivity.class);
                                ((MainActivity) mainActivity).startActivity(intent);
                                MToast.showImageErrorToast(((MainActivity) mainActivity), "登录信息过期，请重新登录");
                            } else {
                                MToast.showImageErrorToast(((MainActivity) mainActivity), entity.getMsg());
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MToast.showImageErrorToast(((MainActivity) mainActivity), "无法连接到服务器，请稍后再试");
                        }
                    }
            );
        } else {
            Intent intent = new Intent(((MainActivity) mainActivity), LoginActivity.class);
            ((MainActivity) mainActivity).startActivity(intent);
        }

    }

    /**
     * Shows the loading dialog before the request. Every branch of both consumers dismisses it, so
     * any new branch must dismiss it too.
     */
    private void getContent(String token, String url, String accessCode, String password) {
        mainActivity.showDialogGetMaterial();

        mainRepertory.getContent(token, url, accessCode, password).subscribe(
                new Consumer<BaseEntity<ContentInfoEntity>>() {
                    @Override
                    public void accept(BaseEntity<ContentInfoEntity> entity) throws Exception {
                        MLog.e("WebViewPresenterImpl", "getContents111");
                        if (entity.getCode() == 200) {

                            List<MaterialEntity> content = entity.getData().getContent();
                            mainActivity.dismissDialogGetMaterial();
                            // A 200 reply with a null or empty list counts as failure and shows
                            // the server's message instead of opening the material screen.
                            if (content == null||content.size()==0) {
                                MToast.showImageErrorToast(((MainActivity) mainActivity), entity.getMsg());
                            } else {
                                Intent intent = new Intent(((MainActivity)mainActivity), TYMaterialActivity.class);
                                // The cast throws at runtime unless the list object returned by
                                // the entity actually implements Serializable.
                                intent.putExtra("content", (Serializable) content);
                                ((MainActivity) mainActivity).startActivity(intent);
                            }
                        } else if (entity.getCode() == 10003) {
                            mainActivity.dismissDialogGetMaterial();
                            mainActivity.showMemberDialog();

                        } else if (entity.getCode() == 401) {
                            mainActivity.dismissDialogGetMaterial();
                            preferenceSource.setUserInfoEntity(null);
                            preferenceSource.setToken("");
                            Intent intent = new Intent(((MainActivity) mainActivity), LoginActivity.class);
                            ((MainActivity) mainActivity).startActivity(intent);
                            MToast.showImageErrorToast(((MainActivity) mainActivity), "登录信息过期，请重新登录");
                        } else {
                            mainActivity.dismissDialogGetMaterial();
                            MToast.showImageErrorToast(((MainActivity) mainActivity), entity.getMsg());
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mainActivity.dismissDialogGetMaterial();
                        MToast.showImageErrorToast(((MainActivity) mainActivity), throwable.getMessage());
                    }
                }
        );

    }

    private void DownLoadApk(String path) {
        // The progress dialog opens before the download starts. The success and failure callbacks
        // below are what hide it.
        mainActivity.showDownProgressDialog();

        mainRepertory.downloadFile(path).subscribe(
                new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Resolves the app's private download directory first; the file name is
                        // then derived from the URL.
                        String savePath = FileSDCardUtil.saveDownAppToSDcarPrivateFiles((MainActivity)mainActivity);
                        // The name is taken from the last slash onward, keeping the slash. For
                        // example, ".../files/app-v2.apk" yields "/app-v2.apk", which is passed
                        // together with savePath.
                        FileUtils.writeResponseToDisk(savePath, path.substring(path.lastIndexOf("/"), path.length()), responseBody, new DownLoadListener() {

                            @Override
                            public void onStart() {
                                ((MainActivity)mainActivity).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }

                            @Override
                            public void onProgress(final int progress) {
                                ((MainActivity)mainActivity).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainActivity.setNowProgress(progress);
                                    }
                                });
                            }

                            @Override
                            public void onFinish(final String file) {
                                ((MainActivity)mainActivity).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainActivity.hideDownProgressDialog();
                                        // Hides the dialog first, then hands the saved file to
                                        // installApk, which ends this process.
                                        installApk(((MainActivity)mainActivity), new File(file));
                                    }
                                });
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                ((MainActivity)mainActivity).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainActivity.hideDownProgressDialog();
                                        MToast.showImageErrorToast(((MainActivity)mainActivity), "更新失败");
                                    }
                                });
                            }
                        });
                    }
                },
                new Consumer<Throwable>() {
                    // A failed download request hides the progress dialog and shows the same
                    // update-failed toast as a failed write.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        ((MainActivity)mainActivity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainActivity.hideDownProgressDialog();
                                MToast.showImageErrorToast(((MainActivity)mainActivity), "更新失败");
                            }
                        });
                    }
                }
        );
    }

    //安装apk
    public void installApk(Context context, File file) {

        // A null context returns without installing or killing the process.
        if (context == null) {
            return;
        }
        // The authority string must match a FileProvider declared in the manifest with a path
        // covering this file, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.privavo.android.fileProvider", file);

        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        // Ends this app's process right after launching the installer, so no code after this point
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void isLadder(final String getUrl, final String uag, final int navigation) {
        // Any reply from the probe URL counts as reachable and its body is ignored. Only a request
        // error shows the toast asking the user to check access to foreign sites.
        mainRepertory.isLadder("https://www.google.com/").subscribe(
                new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        Intent intent = new Intent(((MainActivity) mainActivity), MyWebViewActivity.class);
                        intent.putExtra("url", getUrl);
                        intent.putExtra("userAgent", uag);
                        ((MainActivity) mainActivity).startActivity(intent);

                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MToast.showImageErrorToast(((MainActivity) mainActivity), "请检查是否能够访问国外网站");
                    }
                }
        );
    }
}
