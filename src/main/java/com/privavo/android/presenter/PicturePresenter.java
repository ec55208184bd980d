/*
 * Saves picture material to storage, either as a batch or as a single source.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.MaterialEntity;

import java.util.List;

public interface PicturePresenter {
    void downLoadMore(List<MaterialEntity> list);
    void downLoadOne(String src);
}
