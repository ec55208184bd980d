/*
 * Adapts SetModule.provideSetPresenterImpl to the Provider interface, so the component can wrap it
 * in DoubleCheck and resolve the PreferenceSource lazily on each get. get resolves the dependency,
 * calls the module and rejects a null result. The static proxy calls the module directly with a
 * ready PreferenceSource and skips the null check.
 */
package com.privavo.android.di.set;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.SetPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
	"unchecked",
	"rawtypes"
})
public final class SetModule_ProvideSetPresenterImplFactory implements Factory<SetPresenter> {
	private final SetModule module;
	private final Provider<PreferenceSource> preferenceSourceProvider;

	public SetModule_ProvideSetPresenterImplFactory(SetModule module,
															Provider<PreferenceSource> preferenceSourceProvider) {
		this.module = module;

		this.preferenceSourceProvider = preferenceSourceProvider;
	}

	@Override
	public SetPresenter get() {
		// A null return from the module becomes a NullPointerException carrying this message.
		return Preconditions.checkNotNull(module.provideSetPresenterImpl(preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<SetPresenter> create(SetModule module,
																Provider<PreferenceSource> preferenceSourceProvider) {
		return new SetModule_ProvideSetPresenterImplFactory(module, preferenceSourceProvider);
	}

	/**
	 * Proxies {@link SetModule#provideSetPresenterImpl(PreferenceSource)}.
	 */
	public static SetPresenter proxyProvideSetPresenterImpl(SetModule instance,
																				PreferenceSource preferenceSource) {
		return instance.provideSetPresenterImpl(preferenceSource);
	}
}
