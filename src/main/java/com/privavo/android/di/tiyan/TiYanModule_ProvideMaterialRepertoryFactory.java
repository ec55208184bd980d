/*
 * Adapts TiYanModule.provideMaterialRepertory to the Provider interface. The three dependencies
 * stay behind providers, so none of them is fetched until get runs. get resolves ApiMaterial,
 * ApiSource and PreferenceSource in that order, passes them to the module and rejects a null
 * result. The component wraps this factory in DoubleCheck, so get normally runs once per component
 * instance. The static proxy takes the three values already resolved and calls the module
 * directly, without the null check.
 */
package com.privavo.android.di.tiyan;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.material.MaterialRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
	"unchecked",
	"rawtypes"
})
public final class TiYanModule_ProvideMaterialRepertoryFactory implements Factory<MaterialRepertory> {
	private final TiYanModule module;
	private final Provider<ApiMaterial> apiMaterialProvider;
	private final Provider<ApiSource> apiSourceProvider;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public TiYanModule_ProvideMaterialRepertoryFactory(TiYanModule module,
															Provider<ApiMaterial> apiMaterialProvider,
															Provider<ApiSource> apiSourceProvider,
															Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;

		this.apiMaterialProvider = apiMaterialProvider;
		this.apiSourceProvider = apiSourceProvider;
		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	@Override
	public MaterialRepertory get() {
		// Argument evaluation follows Java's left-to-right order, so a failing ApiMaterial lookup
		// stops the call before ApiSource or PreferenceSource is requested.
		return Preconditions.checkNotNull(
				module.provideMaterialRepertory(
						apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<MaterialRepertory> create(TiYanModule module,
																		Provider<ApiMaterial> apiMaterialProvider,
																		Provider<ApiSource> apiSourceProvider,
																		Provider<PreferenceSource> preferenceSourceProvider) {
		return new TiYanModule_ProvideMaterialRepertoryFactory(
				module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
	}

	/**
	 * Proxies {@link TiYanModule#provideMaterialRepertory(ApiMaterial, ApiSource, PreferenceSource)}.
	 */
	public static MaterialRepertory proxyProvideMaterialRepertory(TiYanModule instance,
																						ApiMaterial apiMaterial,
																						ApiSource apiSource,
																						PreferenceSource preferenceSource) {
		// Unlike get, this passes the module's return value through unchanged, including null.
		return instance.provideMaterialRepertory(apiMaterial, apiSource, preferenceSource);
	}
}
