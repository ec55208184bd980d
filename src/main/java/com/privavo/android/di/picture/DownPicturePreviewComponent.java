/*
 * Declares the graph that injects a PicturePreviewActivity, drawing its inputs from AppComponent
 * and DownPicturePreviewModule under the @Activity annotation.
 */
package com.privavo.android.di.picture;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.PicturePreviewActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = DownPicturePreviewModule.class)
public interface DownPicturePreviewComponent {
	void inject(PicturePreviewActivity picturePreviewActivity);
}
