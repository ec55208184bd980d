/*
 * Declares one call that streams a file download by its path.
 */
package com.privavo.android.model.repertory.picture;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface DownPictureRepertory {
    Observable<ResponseBody> downLoad(String path);
}
