/*
 * Fetches the material of the page open in the in-app browser and acts on the reply's code. On
 * 200, the list is sorted by a TiYanMaterialPresenterImpl created without a view or repository,
 * and the result goes to the screen's menu. On 10003, the membership dialog opens. On 401, the
 * stored login is cleared and LoginActivity starts. A progress dialog covers the request, and the
 * four getters pass straight to the sorting helper.
 */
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

import java.util.List;

/**
 * Gets the material of the browsed page as TiYanMaterialPresenterImpl does for a link, and shows
 * it over the page.
 */
public class WebViewPresenterImpl implements WebViewPresenter {

    private WebRepertory webRepertory;
    private PreferenceSource preferenceSource;
    /**
     * The view is also cast to MyWebViewActivity for toasts and for starting activities, so
     * whatever is passed in must be that activity.
     */
    private MyWebView webViewActivity;
    /** Sorts the page's material by type, as the material screen's presenter does for a link. */
    private TiYanMaterialPresenterImpl material;

    public WebViewPresenterImpl(WebRepertory webRepertory, PreferenceSource preferenceSource, MyWebView webViewActivity) {
        this.webRepertory = webRepertory;
        this.preferenceSource = preferenceSource;
        this.webViewActivity = webViewActivity;
        // Built with null for its first two arguments and only the preferences; here it serves
        // only getNetData and the four getters.
        this.material = new TiYanMaterialPresenterImpl(null, null, preferenceSource);
    }

    @Override
    public void getContent(String url) {
        // Shown before the request and dismissed first thing in both callbacks, so every outcome
        // closes it.
        webViewActivity.showDialogGetMaterial();
        // No access code or password is sent; ApiMaterial leaves those form fields out when they
        // are null.
        webRepertory.getContent(preferenceSource.getToken(), url, null, null).subscribe(new Consumer<BaseEntity<ContentInfoEntity>>() {
            @Override
            public void accept(BaseEntity<ContentInfoEntity> entity) throws Exception {
                webViewActivity.dismissDialogGetMaterial();
                if (entity.getCode() == 200) {
                    List<MaterialEntity> materialList = entity.getData().getContent();
                    // A 200 reply with a null or empty list is treated as a failure and shows the
                    // server's message.
                    if (materialList != null && materialList.size() != 0) {
                        webViewActivity.showMenu(material.getNetData(materialList));
                    } else {
                        MToast.showImageErrorToast((MyWebViewActivity) webViewActivity, entity.getMsg());
                    }
                } else if (entity.getCode() == 10003) {
                    webViewActivity.showMemberDialog();
                } else if (entity.getCode() == 401) {
                    // Both the stored user and the token are cleared, the token to "" rather than
                    // null, before the login screen opens.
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
                // Here the throwable's own message is shown, not a fixed text.
                MToast.showImageErrorToast((MyWebViewActivity) webViewActivity, throwable.getMessage());
            }
        });
    }

    @Override
    public List<MaterialEntity> getVideoMaterial() {
        return material.getVideoMaterial();
    }

    @Override
    public List<MaterialEntity> getPictureMaterial() {
        return material.getPictureMaterial();
    }

    @Override
    public List<MaterialEntity> getAudioMaterial() {
        return material.getAudioMaterial();
    }

    @Override
    public List<MaterialEntity> getTxtMaterial() {
        return material.getTxtMaterial();
    }
}
