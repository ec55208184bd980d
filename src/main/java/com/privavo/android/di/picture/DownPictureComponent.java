/*
 * Declares the graph that injects a PictureFragment, drawing its inputs from AppComponent and
 * DownLoadModule under the @Fragment annotation.
 */
package com.privavo.android.di.picture;

import com.privavo.android.di.Fragment;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.PictureFragment;

import dagger.Component;

@Fragment
@Component(dependencies = AppComponent.class, modules = DownLoadModule.class)
public interface DownPictureComponent {
	void inject(PictureFragment pictureFragment);
}
