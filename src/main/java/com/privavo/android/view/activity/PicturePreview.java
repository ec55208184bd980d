/*
 * Marker interface for the picture preview screen, with no methods.
 */
package com.privavo.android.view.activity;

public interface PicturePreview {
}
