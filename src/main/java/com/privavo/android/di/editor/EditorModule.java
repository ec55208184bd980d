/*
 * Supplies the editor presenter, built from the view passed to the constructor and a preference
 * source that the component resolves.
 */
package com.privavo.android.di.editor;

import com.privavo.android.di.Fragment;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.EditorPresenter;
import com.privavo.android.presenter.EditorPresenterImpl;
import com.privavo.android.view.fragment.EditorView;

import dagger.Provides;

@dagger.Module
public class EditorModule {

    private EditorView editorFragment;

    public EditorModule(EditorView editorFragment) {
        this.editorFragment = editorFragment;
    }

    /**
     * Builds a new EditorPresenterImpl on every call; only the DoubleCheck wrapper in
     * DaggerEditorComponent limits it to one per component.
     */
    @Fragment
    @Provides
    EditorPresenter provideEditorPresenterImpl(PreferenceSource preferenceSource) {
        return new EditorPresenterImpl(editorFragment, preferenceSource);
    }
}
