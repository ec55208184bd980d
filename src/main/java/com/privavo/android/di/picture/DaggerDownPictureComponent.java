/*
 * Assembles the objects that a PictureFragment needs, ending in one PicturePresenter. The Builder
 * collects a DownLoadModule and an AppComponent, and both are required. The constructor then wires
 * a chain of providers once. Three adapters read ApiMaterial, ApiSource and PreferenceSource from
 * the AppComponent. The module's repository factory takes those three, and the presenter factory
 * takes the repository plus the preference source. Repository and presenter are wrapped in
 * DoubleCheck, so each component instance builds each of them at most once, and every fragment
 * injected through it shares them.
 */
package com.privavo.android.di.picture;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.presenter.PicturePresenter;
import com.privavo.android.view.fragment.PictureFragment;
import com.privavo.android.view.fragment.PictureFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDownPictureComponent implements DownPictureComponent {
	/**
	 * Adapters over the AppComponent; they hold no cached value and query the AppComponent on
	 * every get().
	 */
	private Provider<ApiMaterial> getApiMaterialProvider;
	private Provider<ApiSource> getApiSourceProvider;
	private Provider<PreferenceSource> getPreferenceSourceProvider;
	/**
	 * Memoized: the first get() builds the repository and later calls return that same object.
	 */
	private Provider<DownPictureRepertory> provideDownRepertoryProvider;
	private Provider<PicturePresenter> providePicturePresenterImplProvider;
	private MembersInjector<PictureFragment> pictureFragmentMembersInjector;

	private DaggerDownPictureComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Assignments must stay in this order because each factory keeps the provider reference it is
	 * given at creation. Moving the repository line above the three adapters would hand it null
	 * providers, and the failure would only surface at the first get().
	 */
	private void initialize(final Builder builder) {

		this.getApiMaterialProvider = new GetApiMaterialProvider(builder.appComponent);

		this.getApiSourceProvider = new GetApiSourceProvider(builder.appComponent);

		this.getPreferenceSourceProvider =
				new GetPreferenceSourceProvider(builder.appComponent);

		// DoubleCheck caches the factory's first result. A second presenter request never reaches
		// the module's provideDownRepertory again.
		this.provideDownRepertoryProvider =
				DoubleCheck.provider(
						DownLoadModule_ProvideDownRepertoryFactory.create(
								builder.downLoadModule,
								getApiMaterialProvider,
								getApiSourceProvider,
								getPreferenceSourceProvider));

		// The preference-source adapter feeds both this factory and the repository factory. So the
		// first presenter request calls getPreferenceSource() on the AppComponent twice: once for
		// the repository and once for the presenter.
		this.providePicturePresenterImplProvider =
				DoubleCheck.provider(
						DownLoadModule_ProvidePicturePresenterImplFactory.create(
								builder.downLoadModule,
								provideDownRepertoryProvider,
								getPreferenceSourceProvider));

		this.pictureFragmentMembersInjector =
				PictureFragment_MembersInjector.create(providePicturePresenterImplProvider);
	}

	@Override
	public void inject(PictureFragment pictureFragment) {
		// The members injector was built with the cached presenter provider. Injecting two
		// fragments through the same component therefore gives both the same presenter instance.
		pictureFragmentMembersInjector.injectMembers(pictureFragment);
	}

	/**
	 * Both setters must be called before build(). A null argument fails at once with
	 * NullPointerException, and calling a setter twice keeps the last value.
	 */
	public static final class Builder {
		private DownLoadModule downLoadModule;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * The module is checked first, so when neither value was set the exception names
		 * DownLoadModule.
		 */
		public DownPictureComponent build() {
			if (downLoadModule == null) {
				throw new IllegalStateException(DownLoadModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerDownPictureComponent(this);
		}

		public Builder downLoadModule(DownLoadModule downLoadModule) {
			this.downLoadModule = Preconditions.checkNotNull(downLoadModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	/**
	 * A null from getApiMaterial() becomes a NullPointerException carrying the message below,
	 * instead of flowing into the repository.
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
	 * Same null check as the other adapters, applied to getApiSource().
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
	 * Same null check, applied to getPreferenceSource() on each call.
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
