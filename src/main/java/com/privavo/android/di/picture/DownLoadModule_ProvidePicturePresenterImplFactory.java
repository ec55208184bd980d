/*
 * Adapts DownLoadModule.providePicturePresenterImpl to the Provider interface. On each get() it
 * takes one repository and one preference source from its providers and passes them to the module,
 * which adds its stored view. The static proxy skips the providers and calls the module with ready
 * values.
 */
package com.privavo.android.di.picture;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.presenter.PicturePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownLoadModule_ProvidePicturePresenterImplFactory
		implements Factory<PicturePresenter> {
	private final DownLoadModule module;
	/**
	 * In the component this is the DoubleCheck-wrapped repository provider, so repeated get()
	 * calls here receive the same repository.
	 */
	private final Provider<DownPictureRepertory> downPictureRepertoryProvider;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public DownLoadModule_ProvidePicturePresenterImplFactory(
			DownLoadModule module,
			Provider<DownPictureRepertory> downPictureRepertoryProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;
		this.downPictureRepertoryProvider = downPictureRepertoryProvider;
		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	/**
	 * The repository is requested before the preference source. A null presenter from the module
	 * becomes a NullPointerException with the message below.
	 */
	@Override
	public PicturePresenter get() {
		return Preconditions.checkNotNull(
				module.providePicturePresenterImpl(downPictureRepertoryProvider.get(), preferenceSourceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Stores the arguments without validation, so a null provider only fails at the first get().
	 */
	public static Factory<PicturePresenter> create(
			DownLoadModule module,
			Provider<DownPictureRepertory> downPictureRepertoryProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		return new DownLoadModule_ProvidePicturePresenterImplFactory(
				module, downPictureRepertoryProvider, preferenceSourceProvider);
	}

	/**
	 * Calls the module directly with no null check on the returned presenter.
	 */
	public static PicturePresenter proxyProvidePicturePresenterImpl(
			DownLoadModule instance, DownPictureRepertory downPictureRepertory, PreferenceSource preferenceSource) {
		return instance.providePicturePresenterImpl(downPictureRepertory, preferenceSource);
	}
}
