package com.privavo.android.interfaces;

/**
 * Progress of writing a file: onStart once, onProgress with the percent done, then onFinish with
 * the file's absolute path or onFail. Called on the writer's thread.
 */
public interface DownLoadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    /**
     * The other way the sequence can end instead of onFinish; errorInfo describes the failure.
     */
    void onFail(String errorInfo);
}
