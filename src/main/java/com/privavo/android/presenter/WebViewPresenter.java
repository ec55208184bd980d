package com.privavo.android.presenter;

import com.privavo.android.model.entity.MaterialEntity;

import java.util.List;

/**
 * Gets the material of the page shown in the in-app browser, sorted by type as on the material
 * screen.
 */
public interface WebViewPresenter {

    /**
     * Reports its result through the screen rather than returning it; url is the page being shown.
     */
    void getContent(String url);

    List<MaterialEntity> getVideoMaterial();

    List<MaterialEntity> getPictureMaterial();

    List<MaterialEntity> getAudioMaterial();

    List<MaterialEntity> getTxtMaterial();
}
