/*
 * Marker interface for the settings screen; it declares no methods.
 */
package com.privavo.android.view.activity;

public interface SetView {
}
