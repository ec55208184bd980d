/*
 * Builds the object graph for the 'mine' fragment. The builder collects a MineModule and an
 * AppComponent. initialize() then chains providers so the presenter depends on the repertory,
 * which depends on the API and preference sources read from the AppComponent. The repertory and
 * presenter providers are wrapped in DoubleCheck, so each component instance creates them once and
 * reuses them on later injections. inject() hands the fragment to a members injector that fills
 * its fields from the presenter provider.
 */
package com.privavo.android.di.mine;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.mine.MineRepertory;
import com.privavo.android.presenter.MinePresenter;
import com.privavo.android.view.fragment.MineFragment;
import com.privavo.android.view.fragment.MineFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<MineRepertory> provideMineRepertoryProvider;

  private Provider<MinePresenter> provideMinePresenterImplProvider;

  /**
   * Fed by the cached presenter provider, so every fragment injected through this component
   * receives the same presenter.
   */
  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory stores the provider references it is given, so a provider
   * must be assigned before it is passed on. Swapping these assignments would hand null providers
   * to the factories.
   */
  private void initialize(final Builder builder) {
    this.getApiSourceProvider = new com_privavo_android_di_app_AppComponent_getApiSource(builder
        .appComponent);
    this.getPreferenceSourceProvider = new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder
        .appComponent);
    this.provideMineRepertoryProvider = DoubleCheck.provider(MineModule_ProvideMineRepertoryFactory.create(builder.mineModule, getApiSourceProvider, getPreferenceSourceProvider));
    this.provideMinePresenterImplProvider = DoubleCheck.provider(MineModule_ProvideMinePresenterImplFactory.create(builder.mineModule, provideMineRepertoryProvider, getPreferenceSourceProvider));
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(provideMinePresenterImplProvider);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. Building without either throws IllegalStateException naming the
     * missing type, rather than failing later during injection.
     */
    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's getter to a Provider. It asks the AppComponent again on each get()
   * and rejects a null answer.
   */
  private static class com_privavo_android_di_app_AppComponent_getApiSource implements Provider<ApiSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getApiSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter as above, for the preference source shared by the repertory and presenter
   * factories.
   */
  private static class com_privavo_android_di_app_AppComponent_getPreferenceSource implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
