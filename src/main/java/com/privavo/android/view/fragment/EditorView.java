/*
 * Declares no methods; EditorFragment implements it and passes itself to EditorModule as this
 * type.
 */
package com.privavo.android.view.fragment;

public interface EditorView {


}
