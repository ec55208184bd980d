/*
 * Supplies the picture repository and the PicturePresenter for the fragment graph. The PictureView
 * passed to the constructor is stored and later handed to every presenter this module creates. The
 * repository's inputs come from the component's AppComponent.
 */
package com.privavo.android.di.picture;

import com.privavo.android.di.Fragment;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.model.repertory.picture.DownPictureRepertoryImpl;
import com.privavo.android.presenter.PicturePresenter;
import com.privavo.android.presenter.PicturePresenterImpl;
import com.privavo.android.view.fragment.PictureView;

import dagger.Provides;

@dagger.Module
public class DownLoadModule {

	/**
	 * Not checked for null here; whatever was passed in goes straight to the presenter.
	 */
	private PictureView pictureFragment;

	public DownLoadModule(PictureView pictureFragment) {
		this.pictureFragment = pictureFragment;
	}

	/**
	 * Builds a new DownPictureRepertoryImpl on each call. Reuse within a component comes from the
	 * DoubleCheck wrapper around its factory, not from this method.
	 */
	@Fragment
	@Provides
	DownPictureRepertory provideDownRepertory(
			ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
		return new DownPictureRepertoryImpl(apiMaterial, apiSource, preferenceSource);
	}

	/**
	 * The presenter gets the repository, the preference source and the stored view, in that order.
	 */
	@Fragment
	@Provides
	PicturePresenter providePicturePresenterImpl(
			DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource) {
		return new PicturePresenterImpl(downPictureRepertory, preferenceSource, pictureFragment);
	}
}
