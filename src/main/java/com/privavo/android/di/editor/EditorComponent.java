/*
 * Declares the editor graph: AppComponent supplies shared objects, EditorModule supplies the
 * presenter, and EditorFragment is the injection target.
 */
package com.privavo.android.di.editor;

import com.privavo.android.di.Fragment;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.EditorFragment;

import dagger.Component;

@Fragment
@Component(dependencies = AppComponent.class, modules = EditorModule.class)
public interface EditorComponent {
    void inject(EditorFragment editorFragment);
}
