/*
 * Sorts material into video, picture, audio and text lists and drives the material screen from
 * server replies. The four public lists are shared state: getNetData, getMaterial and a successful
 * getContent each rebuild them, initData sets them to null, and the getters return whatever is
 * current, so a getter called before any rebuild returns null. getUrl is the entry point for a
 * link: when a token is stored, it asks the repository to resolve the link. Depending on the
 * reply, it fetches the content directly, probes outside reachability through isLadder, or hands
 * the link to MyWebViewActivity. A 401 reply from either server call clears the stored session and
 * opens LoginActivity.
 */
package com.privavo.android.presenter;

import android.content.Intent;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.material.MaterialRepertory;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.activity.TYMaterialView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 获取网络数据
 */
public class TiYanMaterialPresenterImpl implements TiYanMaterialPresenter {
    private MaterialRepertory materialRepertory;
    /**
     * Must be a TYMaterialActivity, because the toasts and intents cast it to one.
     */
    private TYMaterialView tyMaterialView;
    /**
     * These lists are public and replaced as a whole on each rebuild, so a caller holding an old
     * reference keeps seeing the previous list.
     */
    public List<MaterialEntity> videoMaterial;
    public List<MaterialEntity> audioMaterial;
    public List<MaterialEntity> pictureMaterial;
    public List<MaterialEntity> txtMaterial;
    /**
     * Source of the session token, the shared clip content and the cached settings entity that
     * getMaterial reads.
     */
    private PreferenceSource preferenceSource;

    public TiYanMaterialPresenterImpl(MaterialRepertory materialRepertory, TYMaterialView tyMaterialView, PreferenceSource preferenceSource) {
        this.materialRepertory = materialRepertory;
        this.tyMaterialView = tyMaterialView;
        this.preferenceSource = preferenceSource;
    }

    /**
     * 分类获取类型集合
     *
     * @param list
     */
    @Override
    public int getNetData(List<MaterialEntity> list) {
        // The lists are created fresh on every call, so material from an earlier call never
        // lingers.
        videoMaterial = new ArrayList<>();
        audioMaterial = new ArrayList<>();
        pictureMaterial = new ArrayList<>();
        txtMaterial = new ArrayList<>();
        // Type strings are matched exactly and case-sensitively. An entity whose type is none of
        // audio, image, text or video lands in no list, and every entity must have a non-null
        // type.
        for (int i = 0; i < list.size(); i++) {
            MaterialEntity materialEntity = list.get(i);
            if (materialEntity.getType().equals("audio")) {
                audioMaterial.add(materialEntity);
            }
            if (materialEntity.getType().equals("image")) {
                pictureMaterial.add(materialEntity);
            }
            if (materialEntity.getType().equals("text")) {
                txtMaterial.add(materialEntity);
            }
            if (materialEntity.getType().equals("video")) {
                videoMaterial.add(materialEntity);
            }
        }
        // The returned tab index follows a fixed priority: video 0, picture 1, audio 2, text 3.
        // For example, two audio items and one image give 1, because pictures outrank audio. An
        // empty list, or one with no recognised types, falls through to 0.
        if (list != null && list.size() != 0) {
            if (videoMaterial != null && videoMaterial.size() != 0) {
                return 0;
            } else if (pictureMaterial != null && pictureMaterial.size() != 0) {
                return 1;
            } else if (audioMaterial != null && audioMaterial.size() != 0) {
                return 2;
            } else if (txtMaterial != null && txtMaterial.size() != 0) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * 分类获取类型集合
     *
     */
    @Override
    public void getMaterial() {
        // Sorts the demo material cached in the stored settings entity rather than a caller's
        // list, so the settings entity and its index demo must already be stored. Unlike
        // getNetData, it picks no tab.
        List<MaterialEntity> list = preferenceSource.getSetEntity().getIndexDemo().getData();
        videoMaterial = new ArrayList<>();
        audioMaterial = new ArrayList<>();
        pictureMaterial = new ArrayList<>();
        txtMaterial = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MaterialEntity materialEntity = list.get(i);
            if (materialEntity.getType().equals("audio")) {
                audioMaterial.add(materialEntity);
            }
            if (materialEntity.getType().equals("image")) {
                pictureMaterial.add(materialEntity);
            }
            if (materialEntity.getType().equals("text")) {
                txtMaterial.add(materialEntity);
            }
            if (materialEntity.getType().equals("video")) {
                videoMaterial.add(materialEntity);
            }
        }

    }


    /**
     * Until one of the rebuilding methods runs again, all four getters return null.
     */
    public void initData() {
        videoMaterial = null;
        pictureMaterial = null;
        audioMaterial = null;
        txtMaterial = null;
    }

    @Override
    public List<MaterialEntity> getVideoMaterial() {
        return videoMaterial;
    }

    @Override
    public List<MaterialEntity> getPictureMaterial() {
        return pictureMaterial;
    }

    @Override
    public List<MaterialEntity> getAudioMaterial() {
        return audioMaterial;
    }

    @Override
    public List<MaterialEntity> getTxtMaterial() {
        return txtMaterial;
    }

    @Override
    public boolean isLogin() {
        // Login here is judged by a non-empty token, independent of the stored user info entity.
        if (StringUtils.isNotEmpty(preferenceSource.getToken())) {
            return true;
        }
        return false;
    }

    @Override
    public String getClipContent() {
        return preferenceSource.getContent();
    }

    @Override
    public void setClipContent(String content) {
        // The value is stored through preferenceSource, so it outlives this presenter and is what
        // getClipContent returns.
        preferenceSource.setContent(content);
    }

    @Override
    public void getUrl(final String content) {
        // Without a token, no request is made and the user is sent straight to login.
        if (StringUtils.isNotEmpty(preferenceSource.getToken())) {
            materialRepertory.getUrl(preferenceSource.getToken(), content).subscribe(new Consumer<BaseEntity<UrlEntity>>() {
                @Override
                public void accept(BaseEntity<UrlEntity> urlEntityBaseEntity) throws Exception {
                    // Only code 200 carries usable data; 401 and every other code are handled
                    // below.
                    if (urlEntityBaseEntity.getCode() == 200) {
                        final String url = urlEntityBaseEntity.getData().getUrl();
                        String userAgent = urlEntityBaseEntity.getData().getUag();
                        // A browse of 0 fetches the material on this screen. Any other value opens
                        // the link in the web view, after a reachability probe when ladder is 1.
                        if (urlEntityBaseEntity.getData().getBrowse() == 0) {
                            // On this path the access code and password are null.
                            getContent(preferenceSource.getToken(), url, null, null);
                        } else {
                            if (urlEntityBaseEntity.getData().getLadder() == 1) {
                                isLadder(url, userAgent, urlEntityBaseEntity.getData().getBrowse());
                            } else {
                                // Intent extras are looked up by key, so "url" and "userAgent"
                                // must match what MyWebViewActivity reads.
                                Intent intent = new Intent(((TYMaterialActivity) tyMaterialView), MyWebViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("userAgent", userAgent);
                                ((TYMaterialActivity) tyMaterialView).startActivity(intent);
                                // The material screen is closed once the web view has been
                                // started.
                                ActivityUtils.getInstance().finishActivity(((TYMaterialActivity) tyMaterialView));
                            }
                        }
                    } else if (urlEntityBaseEntity.getCode() == 401) {
                        // Both stored session values are cleared before the login screen opens;
                        // unlike the web view path, the material screen is not finished.
                        preferenceSource.setUserInfoEntity(null);
                        preferenceSource.setToken("");
                        Intent intent = new Intent(((TYMaterialActivity) tyMaterialView), LoginActivity.class);
                        ((TYMaterialActivity) tyMaterialView).startActivity(intent);
                        MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), "登录信息过期，请重新登录");
                    } else {
                        MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), urlEntityBaseEntity.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any error emitted by the request stream ends here with a fixed connection
                    // message, and nothing is retried.
                    MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), "无法连接到服务器，请稍后再试");
                }
            });
        } else {
            Intent intent = new Intent(((TYMaterialActivity) tyMaterialView), LoginActivity.class);
            ((TYMaterialActivity) tyMaterialView).startActivity(intent);
        }
    }

    /**
     * Sorts fetched material and opens the menu tab of the first non-empty type. The access code and
     * password are passed through as given, and getUrl passes null for both.
     */
    private void getContent(String token, String url, String accessCode, String password) {
        // The loading dialog is shown before the request, and every reply branch and the error
        // handler dismiss it, so a new branch must dismiss it too.
        tyMaterialView.showDialogGetMaterial();
        materialRepertory.getContent(token, url, accessCode, password).subscribe(new Consumer<BaseEntity<ContentInfoEntity>>() {
            @Override
            public void accept(BaseEntity<ContentInfoEntity> entity) throws Exception {
                if (entity.getCode() == 200) {
                    List<MaterialEntity> materialList = entity.getData().getContent();
                    tyMaterialView.dismissDialogGetMaterial();
                    // A 200 reply with an empty or missing list shows the server's message instead
                    // of opening a tab.
                    if (materialList != null && materialList.size() != 0) {
                        // initData is followed at once by fresh lists, so the getters never return
                        // null after this branch has run.
                        initData();
                        videoMaterial = new ArrayList<>();
                        audioMaterial = new ArrayList<>();
                        pictureMaterial = new ArrayList<>();
                        txtMaterial = new ArrayList<>();
                        for (int i = 0; i < materialList.size(); i++) {
                            MaterialEntity materialEntity = materialList.get(i);
                            if (materialEntity.getType().equals("audio")) {
                                audioMaterial.add(materialEntity);
                            }
                            if (materialEntity.getType().equals("image")) {
                                pictureMaterial.add(materialEntity);
                            }
                            if (materialEntity.getType().equals("text")) {
                                txtMaterial.add(materialEntity);
                            }
                            if (materialEntity.getType().equals("video")) {
                                videoMaterial.add(materialEntity);
                            }
                        }
                        // This uses the same tab priority as getNetData. If no entity has a
                        // recognised type, no tab is shown, and the dialog has already been
                        // dismissed.
                        if (materialList != null && materialList.size() != 0) {
                            if (videoMaterial != null && videoMaterial.size() != 0) {
                                tyMaterialView.showMenu(0);
                            } else if (pictureMaterial != null && pictureMaterial.size() != 0) {
                                tyMaterialView.showMenu(1);
                            } else if (audioMaterial != null && audioMaterial.size() != 0) {
                                tyMaterialView.showMenu(2);
                            } else if (txtMaterial != null && txtMaterial.size() != 0) {
                                tyMaterialView.showMenu(3);
                            }
                        }
                    } else {
                        MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), entity.getMsg());
                    }
                } else if (entity.getCode() == 10003) {
                    tyMaterialView.dismissDialogGetMaterial();
                    tyMaterialView.showMemberDialog();
                } else if (entity.getCode() == 401) {
                    tyMaterialView.dismissDialogGetMaterial();
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(((TYMaterialActivity) tyMaterialView), LoginActivity.class);
                    ((TYMaterialActivity) tyMaterialView).startActivity(intent);
                    MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), "登录信息过期，请重新登录");
                } else {
                    tyMaterialView.dismissDialogGetMaterial();
                    MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                tyMaterialView.dismissDialogGetMaterial();
                // Shows the throwable's own message, unlike the fixed connection text in getUrl.
                MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), throwable.getMessage());
            }
        });
    }

    private void isLadder(final String url, final String userAgent, final int browse) {
        // Any response body counts as success and opens the web view with the resolved url and
        // user agent; the body itself is not inspected.
        materialRepertory.isLadder("https://www.google.com/").subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                Intent intent = new Intent(((TYMaterialActivity) tyMaterialView), MyWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("userAgent", userAgent);
                ((TYMaterialActivity) tyMaterialView).startActivity(intent);
                ActivityUtils.getInstance().finishActivity(((TYMaterialActivity) tyMaterialView));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // When the probe fails, the user stays on the material screen with a toast and the
                // web view is not opened.
                MToast.showImageErrorToast(((TYMaterialActivity) tyMaterialView), "请检查是否能够访问国外网站");
            }
        });
    }

}
