package com.privavo.android.presenter;

import com.privavo.android.model.entity.MaterialEntity;

import java.util.List;

public interface VideoMorePresenter {
    /**
     * Downloads the given materials. The meaning of type depends on the implementation.
     */
    void downLoadVideoAudioMore(List<MaterialEntity> materialEntityList, String Referer);
}
