/*
 * Wires up everything SetActivity needs: a Builder collects a SetModule and an AppComponent, and
 * initialize connects a PreferenceSource from the AppComponent to the module's presenter factory.
 * inject then passes the resulting presenter provider's output into the activity through its
 * members injector. The presenter provider is wrapped in DoubleCheck, so one component instance
 * creates at most one SetPresenter and reuses it on every later injection. build succeeds only
 * after both setters have been called.
 */
package com.privavo.android.di.set;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.SetPresenter;
import com.privavo.android.view.activity.SetActivity;
import com.privavo.android.view.activity.SetActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSetComponent implements SetComponent {

	/**
	 * Memoized by DoubleCheck, so repeated get calls on this component return the same
	 * SetPresenter.
	 */
	private Provider<SetPresenter> provideSetPresenterImplProvider;

	/**
	 * Not memoized, so every get call asks the AppComponent again.
	 */
	private Provider<PreferenceSource> getPreferenceSourceProvider;

	private MembersInjector<SetActivity> setActivityMembersInjector;

	private DaggerSetComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// Order matters here: each create call captures the field's current value, so a provider
		// assigned after its consumer would be captured as null.
		this.getPreferenceSourceProvider = new AppComponentPreferenceSourceProvider(builder.appComponent);

		this.provideSetPresenterImplProvider =
				DoubleCheck.provider(
						SetModule_ProvideSetPresenterImplFactory.create(
								builder.setModule, getPreferenceSourceProvider));

		this.setActivityMembersInjector =
				SetActivity_MembersInjector.create(provideSetPresenterImplProvider);
	}

	@Override
	public void inject(SetActivity setActivity) {
		// Builds the presenter through the provider chain on first use and assigns it to the
		// activity's injected member.
		setActivityMembersInjector.injectMembers(setActivity);
	}

	public static final class Builder {

		private SetModule setModule;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * Either missing dependency fails here with IllegalStateException, before any provider is
		 * wired.
		 */
		public SetComponent build() {
			if (setModule == null) {
				throw new IllegalStateException(SetModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerSetComponent(this);
		}

		public Builder setModule(SetModule setModule) {
			this.setModule = Preconditions.checkNotNull(setModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

	}

	private static class AppComponentPreferenceSourceProvider implements Provider<PreferenceSource> {

		private final AppComponent appComponent;

		AppComponentPreferenceSourceProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public PreferenceSource get() {
			// Null from the AppComponent surfaces as a NullPointerException with this message when
			// the presenter is first created.
			return Preconditions.checkNotNull(appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
		}
	}

}
