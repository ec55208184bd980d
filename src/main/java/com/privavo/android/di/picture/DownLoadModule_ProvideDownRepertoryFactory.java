/*
 * Adapts DownLoadModule.provideDownRepertory to the Provider interface. It holds the module and
 * three input providers, and on each get() it pulls one value from each input before calling the
 * module. create() is the entry point the component uses. The static proxy calls the module
 * directly with values the caller already holds.
 */
package com.privavo.android.di.picture;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownLoadModule_ProvideDownRepertoryFactory implements Factory<DownPictureRepertory> {
	/**
	 * These providers are read on every get(), so caching depends on what the caller wraps around
	 * this factory.
	 */
	private final DownLoadModule module;
	private final Provider<ApiMaterial> apiMaterialProvider;
	private final Provider<ApiSource> apiSourceProvider;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public DownLoadModule_ProvideDownRepertoryFactory(
			DownLoadModule module,
			Provider<ApiMaterial> apiMaterialProvider,
			Provider<ApiSource> apiSourceProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;
		this.apiMaterialProvider = apiMaterialProvider;
		this.apiSourceProvider = apiSourceProvider;
		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	/**
	 * Inputs are fetched left to right: ApiMaterial, then ApiSource, then PreferenceSource. A null
	 * repository from the module becomes a NullPointerException with the message below.
	 */
	@Override
	public DownPictureRepertory get() {
		return Preconditions.checkNotNull(
				module.provideDownRepertory(
						apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Stores the arguments as given without checking them. A null provider fails only when get()
	 * runs.
	 */
	public static Factory<DownPictureRepertory> create(
			DownLoadModule module,
			Provider<ApiMaterial> apiMaterialProvider,
			Provider<ApiSource> apiSourceProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		return new DownLoadModule_ProvideDownRepertoryFactory(
				module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
	}

	/**
	 * Calls the module without the null check that get() applies, so a null repository would be
	 * returned as is.
	 */
	public static DownPictureRepertory proxyProvideDownRepertory(
			DownLoadModule instance,
			ApiMaterial apiMaterial,
			ApiSource apiSource,
			PreferenceSource preferenceSource) {
		return instance.provideDownRepertory(apiMaterial, apiSource, preferenceSource);
	}
}
