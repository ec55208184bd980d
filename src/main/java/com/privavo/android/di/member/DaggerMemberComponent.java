/*
 * Builds the object graph for OpenMemberActivity from a MemberModule and a parent AppComponent. It
 * follows the main component with one fewer input: the member repertory takes only the api source
 * and the preference source from AppComponent, and the presenter takes that repertory plus the
 * preference source. Both module-backed providers are DoubleCheck-wrapped, so one component
 * instance builds at most one repertory and one presenter, lazily on first request through inject.
 */
package com.privavo.android.di.member;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.MemberRepertory;
import com.privavo.android.presenter.MemberPresenter;
import com.privavo.android.view.activity.OpenMemberActivity;
import com.privavo.android.view.activity.OpenMemberActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMemberComponent implements MemberComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Memoized; the presenter factory draws from this provider, so the presenter receives the single
   * repertory this component keeps.
   */
  private Provider<MemberRepertory> provideMemberRepertoryProvider;

  private Provider<MemberPresenter> provideMemberPresenterImplProvider;

  private MembersInjector<OpenMemberActivity> openMemberActivityMembersInjector;

  private DaggerMemberComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Inputs are assigned before the factories that consume them, since create captures whatever
   * reference each field holds at that moment.
   */
  private void initialize(final Builder builder) {

    this.getApiSourceProvider =
        new com_privavo_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    this.provideMemberRepertoryProvider =
        DoubleCheck.provider(
            MemberModule_ProvideMemberRepertoryFactory.create(
                builder.memberModule, getApiSourceProvider, getPreferenceSourceProvider));

    this.provideMemberPresenterImplProvider =
        DoubleCheck.provider(
            MemberModule_ProvideMemberPresenterImplFactory.create(
                builder.memberModule, provideMemberRepertoryProvider, getPreferenceSourceProvider));

    this.openMemberActivityMembersInjector =
        OpenMemberActivity_MembersInjector.create(provideMemberPresenterImplProvider);
  }

  @Override
  public void inject(OpenMemberActivity openMemberActivity) {
    // Two activities injected by one component would share one presenter, since the provider
    // behind the injector is memoized.
    openMemberActivityMembersInjector.injectMembers(openMemberActivity);
  }

  public static final class Builder {
    private MemberModule memberModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either module was never set, because the setters already
     * reject null arguments via checkNotNull.
     */
    public MemberComponent build() {
      if (memberModule == null) {
        throw new IllegalStateException(MemberModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMemberComponent(this);
    }

    public Builder memberModule(MemberModule memberModule) {
      this.memberModule = Preconditions.checkNotNull(memberModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getApiSource
      implements Provider<ApiSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getApiSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Forwards to AppComponent on every call and turns a null result into a NullPointerException
     * with the message below.
     */
    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getPreferenceSource
      implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Read by both factories, so AppComponent.getPreferenceSource runs once when the repertory is
     * first built and once when the presenter is.
     */
    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
