/*
 * Adapts DownPicturePreviewModule.provideDownRepertory to the Provider interface. It stores the
 * module and three input providers. Each get() reads ApiMaterial, ApiSource and PreferenceSource
 * in turn and passes them to the module. The component builds it through create(). The static
 * proxy lets a caller with ready values invoke the module without providers.
 */
package com.privavo.android.di.picture;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownPicturePreviewModule_ProvideDownRepertoryFactory
		implements Factory<DownPictureRepertory> {
	private final DownPicturePreviewModule module;
	/**
	 * Queried on every get(), so this class adds no caching of its own.
	 */
	private final Provider<ApiMaterial> apiMaterialProvider;
	private final Provider<ApiSource> apiSourceProvider;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public DownPicturePreviewModule_ProvideDownRepertoryFactory(
			DownPicturePreviewModule module,
			Provider<ApiMaterial> apiMaterialProvider,
			Provider<ApiSource> apiSourceProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;
		this.apiMaterialProvider = apiMaterialProvider;
		this.apiSourceProvider = apiSourceProvider;
		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	/**
	 * A null repository from the module is turned into a NullPointerException with the message
	 * below.
	 */
	@Override
	public DownPictureRepertory get() {
		return Preconditions.checkNotNull(
				module.provideDownRepertory(apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Keeps the arguments as given. A null provider or module surfaces only when get() is called.
	 */
	public static Factory<DownPictureRepertory> create(
			DownPicturePreviewModule module,
			Provider<ApiMaterial> apiMaterialProvider,
			Provider<ApiSource> apiSourceProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		return new DownPicturePreviewModule_ProvideDownRepertoryFactory(
				module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
	}

	/**
	 * Direct call with caller-supplied values; unlike get(), it does not reject a null result.
	 */
	public static DownPictureRepertory proxyProvideDownRepertory(
			DownPicturePreviewModule instance,
			ApiMaterial apiMaterial,
			ApiSource apiSource,
			PreferenceSource preferenceSource) {
		return instance.provideDownRepertory(apiMaterial, apiSource, preferenceSource);
	}
}
