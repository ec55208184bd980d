/*
 * Declares the Activity-scoped component that injects an EditorVideoActivity, using
 * EditorVideoModule and requiring an AppComponent dependency.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.EditorVideoActivity;

import dagger.Component;

@Activity
@Component(modules = EditorVideoModule.class, dependencies = AppComponent.class)
public interface EditorVideoComponent {

    void inject(EditorVideoActivity editorVideoActivity);

}
