/*
 * Supplies a MaterialRepertory built from two API sources and preferences, and a
 * TiYanMaterialPresenter that combines that repertory with the TYMaterialView given at
 * construction. The component feeds the first method's result into the second.
 */
package com.privavo.android.di.tiyan;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.material.MaterialRepertory;
import com.privavo.android.model.repertory.material.MaterialRepertoryImpl;
import com.privavo.android.presenter.TiYanMaterialPresenter;
import com.privavo.android.presenter.TiYanMaterialPresenterImpl;
import com.privavo.android.view.activity.TYMaterialView;

import dagger.Provides;

@dagger.Module
public class TiYanModule {

	private TYMaterialView tyMaterialActivity;

	public TiYanModule(TYMaterialView tyMaterialActivity) {
		this.tyMaterialActivity = tyMaterialActivity;
	}

	@Activity
	@Provides
	MaterialRepertory provideMaterialRepertory(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
		// Creates a new instance per call; reuse within a component comes from DoubleCheck, not
		// from this method.
		return new MaterialRepertoryImpl(apiMaterial,apiSource,preferenceSource);
	}

	@Activity
	@Provides
	TiYanMaterialPresenter provideTiYanMaterialPresenter(MaterialRepertory materialRepertory, PreferenceSource preferenceSource) {
		// The view passed to the constructor is kept for the module's lifetime and handed to every
		// presenter it creates.
		return new TiYanMaterialPresenterImpl(materialRepertory,tyMaterialActivity,preferenceSource);
	}
}
