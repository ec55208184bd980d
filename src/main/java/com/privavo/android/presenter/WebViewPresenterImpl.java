package com.privavo.android.presenter;

import android.content.Intent;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.web.WebRepertory;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.MyWebView;
import com.privavo.android.view.activity.MyWebViewActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the material of the browsed page as TiYanMaterialPresenterImpl does for a link, and shows
 * it over the page.
 */
public class WebViewPresenterImpl implements WebViewPresenter {

    private WebRepertory webRepertory;
    private PreferenceSource preferenceSource;
    private MyWebView webViewActivity;
    private List<MaterialEntity> videoMaterial = new ArrayList<>();
    private List<MaterialEntity> audioMaterial = new ArrayList<>();
    private List<MaterialEntity> pictureMaterial = new ArrayList<>();
    private List<MaterialEntity> txtMaterial = new ArrayList<>();

    public WebViewPresenterImpl(WebRepertory webRepertory, PreferenceSource preferenceSource, MyWebView webViewActivity) {
        this.webRepertory = webRepertory;
        this.preferenceSource = preferenceSource;
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void getContent(String url) {
        webViewActivity.showDialogGetMaterial();
        webRepertory.getContent(preferenceSource.getToken(), url, null, null).subscribe(new Consumer<BaseEntity<ContentInfoEntity>>() {
            @Override
            public void accept(BaseEntity<ContentInfoEntity> entity) throws Exception {
                webViewActivity.dismissDialogGetMaterial();
                if (entity.getCode() == 200) {
                    List<MaterialEntity> materialList = entity.getData().getContent();
                    if (materialList != null && materialList.size() != 0) {
                        videoMaterial = new ArrayList<>();
                        audioMaterial = new ArrayList<>();
                        pictureMaterial = new ArrayList<>();
                        txtMaterial = new ArrayList<>();
                        for (MaterialEntity materialEntity : materialList) {
                            if (materialEntity.getType().equals("audio")) {
                                audioMaterial.add(materialEntity);
                            } else if (materialEntity.getType().equals("image")) {
                                pictureMaterial.add(materialEntity);
                            } else if (materialEntity.getType().equals("text")) {
                                txtMaterial.add(materialEntity);
                            } else if (materialEntity.getType().equals("video")) {
                                videoMaterial.add(materialEntity);
                            }
                        }
                        if (videoMaterial.size() != 0) {
                            webViewActivity.showMenu(0);
                        } else if (pictureMaterial.size() != 0) {
                            webViewActivity.showMenu(1);
                        } else if (audioMaterial.size() != 0) {
                            webViewActivity.showMenu(2);
                        } else if (txtMaterial.size() != 0) {
                            webViewActivity.showMenu(3);
                        }
                    } else {
                        MToast.showImageErrorToast((MyWebViewActivity) webViewActivity, entity.getMsg());
                    }
                } else if (entity.getCode() == 10003) {
                    webViewActivity.showMemberDialog();
                } else if (entity.getCode() == 401) {
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    ((MyWebViewActivity) webViewActivity).startActivity(new Intent((MyWebViewActivity) webViewActivity, LoginActivity.class));
                    MToast.showImageErrorToast((MyWebViewActivity) webViewActivity, "登录信息过期，请重新登录");
                } else {
                    MToast.showImageErrorToast((MyWebViewActivity) webViewActivity, entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                webViewActivity.dismissDialogGetMaterial();
                MToast.showImageErrorToast((MyWebViewActivity) webViewActivity, throwable.getMessage());
            }
        });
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
}
