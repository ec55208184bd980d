/*
 * Assembles the objects that a PicturePreviewActivity needs, ending in one
 * PicturePreviewPresenter. Its wiring mirrors the fragment component but draws on
 * DownPicturePreviewModule. The Builder requires that module and an AppComponent. The constructor
 * links three AppComponent adapters into the repository factory, then feeds the repository and the
 * preference source into the presenter factory. Both the repository and the presenter sit behind
 * DoubleCheck, so one component instance yields one of each no matter how many activities it
 * injects.
 */
package com.privavo.android.di.picture;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.presenter.PicturePreviewPresenter;
import com.privavo.android.view.activity.PicturePreviewActivity;
import com.privavo.android.view.activity.PicturePreviewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDownPicturePreviewComponent
		implements DownPicturePreviewComponent {
	/**
	 * These three adapters forward to the AppComponent on every get() and cache nothing
	 * themselves.
	 */
	private Provider<ApiMaterial> getApiMaterialProvider;
	private Provider<ApiSource> getApiSourceProvider;
	private Provider<PreferenceSource> getPreferenceSourceProvider;
	/**
	 * Memoized, so the repository built on the first get() is reused by every later caller of this
	 * component.
	 */
	private Provider<DownPictureRepertory> provideDownRepertoryProvider;
	/**
	 * Memoized presenter, so every activity injected through this component receives the same
	 * instance.
	 */
	private Provider<PicturePreviewPresenter> providePicturePreviewPresenterImplProvider;
	private MembersInjector<PicturePreviewActivity> picturePreviewActivityMembersInjector;

	private DaggerDownPicturePreviewComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * The order is required: each factory captures the provider fields as they stand when it is
	 * created. Creating the presenter factory before the repository provider is assigned would
	 * capture null.
	 */
	private void initialize(final Builder builder) {

		this.getApiMaterialProvider = new GetApiMaterialProvider(builder.appComponent);

		this.getApiSourceProvider = new GetApiSourceProvider(builder.appComponent);

		this.getPreferenceSourceProvider =
				new GetPreferenceSourceProvider(builder.appComponent);

		// Wrapping in DoubleCheck means provideDownRepertory on the module runs once per
		// component, however many presenter requests arrive.
		this.provideDownRepertoryProvider =
				DoubleCheck.provider(
						DownPicturePreviewModule_ProvideDownRepertoryFactory.create(
								builder.downPicturePreviewModule,
								getApiMaterialProvider,
								getApiSourceProvider,
								getPreferenceSourceProvider));

		// The first presenter request calls getPreferenceSource() twice: once while building the
		// repository and once here. After that, both results are cached downstream.
		this.providePicturePreviewPresenterImplProvider =
				DoubleCheck.provider(
						DownPicturePreviewModule_ProvidePicturePreviewPresenterImplFactory.create(
								builder.downPicturePreviewModule,
								provideDownRepertoryProvider,
								getPreferenceSourceProvider));

		this.picturePreviewActivityMembersInjector =
				PicturePreviewActivity_MembersInjector.create(providePicturePreviewPresenterImplProvider);
	}

	@Override
	public void inject(PicturePreviewActivity picturePreviewActivity) {
		// Injection pulls the presenter from the cached provider, so two activities injected
		// through this component share one presenter and one repository.
		picturePreviewActivityMembersInjector.injectMembers(picturePreviewActivity);
	}

	/**
	 * Each setter rejects null immediately with NullPointerException. build() then throws
	 * IllegalStateException for whichever value is still unset.
	 */
	public static final class Builder {
		private DownPicturePreviewModule downPicturePreviewModule;
		private AppComponent appComponent;

		private Builder() {
		}

		/**
		 * The module is tested before the AppComponent, so when both are missing the message names
		 * DownPicturePreviewModule.
		 */
		public DownPicturePreviewComponent build() {
			if (downPicturePreviewModule == null) {
				throw new IllegalStateException(DownPicturePreviewModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerDownPicturePreviewComponent(this);
		}

		public Builder downPicturePreviewModule(DownPicturePreviewModule downPicturePreviewModule) {
			this.downPicturePreviewModule = Preconditions.checkNotNull(downPicturePreviewModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	/**
	 * Turns a null getApiMaterial() result into a NullPointerException with the message below.
	 */
	private static class GetApiMaterialProvider implements Provider<ApiMaterial> {
		private final AppComponent appComponent;

		GetApiMaterialProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ApiMaterial get() {
			return Preconditions.checkNotNull(
					appComponent.getApiMaterial(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Applies the same null check to getApiSource().
	 */
	private static class GetApiSourceProvider implements Provider<ApiSource> {
		private final AppComponent appComponent;

		GetApiSourceProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ApiSource get() {
			return Preconditions.checkNotNull(
					appComponent.getApiSource(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Applies the same null check to getPreferenceSource(), once per get().
	 */
	private static class GetPreferenceSourceProvider implements Provider<PreferenceSource> {
		private final AppComponent appComponent;

		GetPreferenceSourceProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public PreferenceSource get() {
			return Preconditions.checkNotNull(
					appComponent.getPreferenceSource(),
					"Cannot return null from a non-@Nullable component method");
		}
	}
}
