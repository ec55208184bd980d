/*
 * Dagger module that keeps the editor video view given to its constructor and puts it into a new
 * EditorVideoPresenterImpl each time its Activity-scoped provider method is called.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.Activity;
import com.privavo.android.presenter.EditorVideoPresenter;
import com.privavo.android.presenter.EditorVideoPresenterImpl;
import com.privavo.android.view.activity.EditorVideoView;

import dagger.Provides;

@dagger.Module
public class EditorVideoModule {
    /**
     * Set only by the constructor, so every presenter this module provides wraps this same view.
     */
    private EditorVideoView editorVideoActivity;

    public EditorVideoModule(EditorVideoView editorVideoActivity){
        this.editorVideoActivity = editorVideoActivity;
    }

    @Activity
    @Provides
    EditorVideoPresenter provideEditorVideoPresenterImpl(){
        return new EditorVideoPresenterImpl(editorVideoActivity);
    }
}
