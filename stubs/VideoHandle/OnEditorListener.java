package VideoHandle;

/**
 * Stand-in for EpMedia's OnEditorListener, which no registry here serves: how an edit ends, and
 * its progress as a fraction from 0 to 1.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
