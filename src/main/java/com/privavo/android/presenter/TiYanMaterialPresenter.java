/*
 * Contract for the material screen: the four per-type lists, the login state, shared clip content,
 * link resolution through getUrl, and sorting with getNetData or getMaterial.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.MaterialEntity;

import java.util.List;

/**
 * 获取网络数据
 */
public interface TiYanMaterialPresenter {
    List<MaterialEntity> getVideoMaterial();

    List<MaterialEntity> getPictureMaterial();

    List<MaterialEntity> getAudioMaterial();

    List<MaterialEntity> getTxtMaterial();

    boolean isLogin();

    String getClipContent();

    void setClipContent(String content);

    void getUrl(String url);

    int getNetData(List<MaterialEntity> materialList);

    void getMaterial();
}
