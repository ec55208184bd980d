/*
 * Supplies the picture repository and the PicturePreviewPresenter for the preview activity graph.
 * The PicturePreview passed to the constructor is kept and handed to each presenter the module
 * builds. The repository is constructed from the three AppComponent values, exactly as in the
 * fragment module.
 */
package com.privavo.android.di.picture;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.model.repertory.picture.DownPictureRepertoryImpl;
import com.privavo.android.presenter.PicturePreviewPresenter;
import com.privavo.android.presenter.PicturePreviewPresenterImpl;
import com.privavo.android.view.activity.PicturePreview;

import dagger.Provides;

@dagger.Module
public class DownPicturePreviewModule {

	/**
	 * Stored without a null check and forwarded unchanged to the presenter.
	 */
	private PicturePreview picturePreviewActivity;

	public DownPicturePreviewModule(PicturePreview picturePreviewActivity) {
		this.picturePreviewActivity = picturePreviewActivity;
	}

	/**
	 * Returns a fresh DownPictureRepertoryImpl on each call. Sharing within one component comes
	 * from the DoubleCheck around its factory.
	 */
	@Activity
	@Provides
	DownPictureRepertory provideDownRepertory(
			ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
		return new DownPictureRepertoryImpl(apiMaterial, apiSource, preferenceSource);
	}

	/**
	 * The presenter gets the repository, the preference source and the stored PicturePreview, in
	 * that order.
	 */
	@Activity
	@Provides
	PicturePreviewPresenter providePicturePreviewPresenterImpl(
			DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource) {
		return new PicturePreviewPresenterImpl(downPictureRepertory, preferenceSource, picturePreviewActivity);
	}
}
