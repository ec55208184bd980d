package com.privavo.android.presenter;

import com.privavo.android.model.entity.MaterialEntity;

import java.util.List;

public interface VideoMorePresenter {
    /**
     * Downloads the given materials one after another, each with referer as its Referer header.
     */
    void downLoadVideoAudioMore(List<MaterialEntity> materialEntityList, String referer);
}
