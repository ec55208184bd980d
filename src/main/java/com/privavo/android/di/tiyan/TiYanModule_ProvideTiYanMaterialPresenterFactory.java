/*
 * Adapts TiYanModule.provideTiYanMaterialPresenter to the Provider interface. get first resolves
 * the repertory, which through the component's DoubleCheck wrapper is the shared instance, then
 * resolves the PreferenceSource, and rejects a null presenter. The static proxy takes both values
 * already resolved and calls the module without that check.
 */
package com.privavo.android.di.tiyan;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.material.MaterialRepertory;
import com.privavo.android.presenter.TiYanMaterialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
	"unchecked",
	"rawtypes"
})
public final class TiYanModule_ProvideTiYanMaterialPresenterFactory implements Factory<TiYanMaterialPresenter> {
	private final TiYanModule module;
	private final Provider<MaterialRepertory> materialRepertoryProvider;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public TiYanModule_ProvideTiYanMaterialPresenterFactory(TiYanModule module,
															Provider<MaterialRepertory> materialRepertoryProvider,
															Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;

		this.materialRepertoryProvider = materialRepertoryProvider;
		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	@Override
	public TiYanMaterialPresenter get() {
		// Resolving the repertory first means its own construction, and any failure in it, happens
		// before the preference source is requested.
		return Preconditions.checkNotNull(
				module.provideTiYanMaterialPresenter(
						materialRepertoryProvider.get(), preferenceSourceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<TiYanMaterialPresenter> create(TiYanModule module,
																		Provider<MaterialRepertory> materialRepertoryProvider,
																		Provider<PreferenceSource> preferenceSourceProvider) {
		return new TiYanModule_ProvideTiYanMaterialPresenterFactory(
				module, materialRepertoryProvider, preferenceSourceProvider);
	}

	/**
	 * Proxies {@link TiYanModule#provideTiYanMaterialPresenter(MaterialRepertory, PreferenceSource)}.
	 */
	public static TiYanMaterialPresenter proxyProvideTiYanMaterialPresenter(TiYanModule instance,
																								MaterialRepertory materialRepertory,
																								PreferenceSource preferenceSource) {
		// Returns whatever the module returns, with no null check.
		return instance.provideTiYanMaterialPresenter(materialRepertory, preferenceSource);
	}
}
