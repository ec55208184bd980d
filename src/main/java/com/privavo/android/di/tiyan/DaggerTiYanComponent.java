/*
 * Wires up everything TYMaterialActivity needs. Three adapters pull ApiMaterial, ApiSource and
 * PreferenceSource from the AppComponent on every get. The MaterialRepertory factory consumes all
 * three, and the presenter factory consumes the repertory plus the same PreferenceSource adapter.
 * Both of these are wrapped in DoubleCheck, so one component instance yields one repertory and one
 * presenter that holds that repertory. inject then sets the presenter on the activity. build
 * requires both the TiYanModule and the AppComponent to be set first.
 */
package com.privavo.android.di.tiyan;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.material.MaterialRepertory;
import com.privavo.android.presenter.TiYanMaterialPresenter;
import com.privavo.android.view.activity.TYMaterialActivity;
import com.privavo.android.view.activity.TYMaterialActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTiYanComponent implements TiYanComponent {

	/**
	 * Memoized, so every injection through this component receives the same presenter.
	 */
	private Provider<TiYanMaterialPresenter> provideTiYanMaterialPresenterProvider;

	private Provider<ApiMaterial> getApiMaterialProvider;

	private Provider<ApiSource> getApiSourceProvider;

	private Provider<PreferenceSource> getPreferenceSourceProvider;

	/**
	 * Memoized, so the presenter and any other consumer of this component share one
	 * MaterialRepertory.
	 */
	private Provider<MaterialRepertory> provideMaterialRepertoryProvider;

	private MembersInjector<TYMaterialActivity> tYMaterialActivityMembersInjector;

	private DaggerTiYanComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// The adapters must be assigned before the factories below, because create captures the
		// provider references as they are at that moment.
		this.getApiMaterialProvider = new AppComponentApiMaterialProvider(builder.appComponent);
		this.getApiSourceProvider = new AppComponentApiSourceProvider(builder.appComponent);
		this.getPreferenceSourceProvider = new AppComponentPreferenceSourceProvider(builder.appComponent);

		// Creating the repertory provider here does not build a repertory yet; that happens on the
		// first get, which the presenter's first get triggers.
		this.provideMaterialRepertoryProvider =
				DoubleCheck.provider(
						TiYanModule_ProvideMaterialRepertoryFactory.create(
								builder.tiYanModule, getApiMaterialProvider, getApiSourceProvider, getPreferenceSourceProvider));

		// Shares the preference adapter with the repertory factory; since that adapter is not
		// memoized, the PreferenceSource instance comes from whatever the AppComponent returns on
		// each call.
		this.provideTiYanMaterialPresenterProvider =
				DoubleCheck.provider(
						TiYanModule_ProvideTiYanMaterialPresenterFactory.create(
								builder.tiYanModule,provideMaterialRepertoryProvider,getPreferenceSourceProvider));

		this.tYMaterialActivityMembersInjector =
				TYMaterialActivity_MembersInjector.create(provideTiYanMaterialPresenterProvider);
	}

	@Override
	public void inject(TYMaterialActivity tYMaterialActivity) {
		// The first injection builds the repertory and then the presenter; later injections reuse
		// both.
		tYMaterialActivityMembersInjector.injectMembers(tYMaterialActivity);
	}

	public static final class Builder {

		private TiYanModule tiYanModule;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * Fails with IllegalStateException, naming the missing type, before any wiring happens.
		 */
		public TiYanComponent build() {
			if (tiYanModule == null) {
				throw new IllegalStateException(TiYanModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerTiYanComponent(this);
		}

		public Builder tiYanModule(TiYanModule tiYanModule) {
			this.tiYanModule = Preconditions.checkNotNull(tiYanModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

	}

	private static class AppComponentApiMaterialProvider implements Provider<ApiMaterial> {

		private final AppComponent appComponent;

		AppComponentApiMaterialProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ApiMaterial get() {
			// A null from the AppComponent becomes a NullPointerException when the repertory is
			// first built.
			return Preconditions.checkNotNull(appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
		}

	}

	private static class AppComponentApiSourceProvider implements Provider<ApiSource> {

		private final AppComponent appComponent;

		AppComponentApiSourceProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ApiSource get() {
			return Preconditions.checkNotNull(appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
		}

	}

	private static class AppComponentPreferenceSourceProvider implements Provider<PreferenceSource> {

		private final AppComponent appComponent;

		AppComponentPreferenceSourceProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public PreferenceSource get() {
			return Preconditions.checkNotNull(appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
		}

	}

}
