/*
 * Adapts DownPicturePreviewModule.providePicturePreviewPresenterImpl to the Provider interface.
 * Each get() pulls a repository and a preference source from the stored providers and lets the
 * module combine them with its PicturePreview. The component reaches it through create(), and the
 * static proxy offers the same module call with ready values.
 */
package com.privavo.android.di.picture;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.picture.DownPictureRepertory;
import com.privavo.android.presenter.PicturePreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownPicturePreviewModule_ProvidePicturePreviewPresenterImplFactory
		implements Factory<PicturePreviewPresenter> {
	private final DownPicturePreviewModule module;
	/**
	 * In the component this provider is memoized, so every get() here receives the same
	 * repository.
	 */
	private final Provider<DownPictureRepertory> downPictureRepertoryProvider;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public DownPicturePreviewModule_ProvidePicturePreviewPresenterImplFactory(
			DownPicturePreviewModule module,
			Provider<DownPictureRepertory> downPictureRepertoryProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;
		this.downPictureRepertoryProvider = downPictureRepertoryProvider;
		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	/**
	 * The repository is fetched before the preference source. A null presenter becomes a
	 * NullPointerException carrying the message below.
	 */
	@Override
	public PicturePreviewPresenter get() {
		return Preconditions.checkNotNull(
				module.providePicturePreviewPresenterImpl(downPictureRepertoryProvider.get(), preferenceSourceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * No validation of the arguments, so a null provider shows up only on the first get().
	 */
	public static Factory<PicturePreviewPresenter> create(
			DownPicturePreviewModule module,
			Provider<DownPictureRepertory> downPictureRepertoryProvider,
			Provider<PreferenceSource> preferenceSourceProvider) {
		return new DownPicturePreviewModule_ProvidePicturePreviewPresenterImplFactory(
				module, downPictureRepertoryProvider, preferenceSourceProvider);
	}

	/**
	 * Calls the module directly and returns its result without the null check that get() performs.
	 */
	public static PicturePreviewPresenter proxyProvidePicturePreviewPresenterImpl(
			DownPicturePreviewModule instance,
			DownPictureRepertory downPictureRepertory,
			PreferenceSource preferenceSource) {
		return instance.providePicturePreviewPresenterImpl(downPictureRepertory, preferenceSource);
	}
}
