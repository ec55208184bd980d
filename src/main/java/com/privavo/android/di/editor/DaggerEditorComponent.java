/*
 * Builds the editor screen's object graph. A Builder collects an EditorModule and an AppComponent.
 * The build method wires providers so that inject fills an EditorFragment with an EditorPresenter.
 * The preference source is fetched from the AppComponent when needed and handed to the module's
 * factory. The resulting presenter is cached, so one component instance hands out a single
 * presenter.
 */
package com.privavo.android.di.editor;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.EditorPresenter;
import com.privavo.android.view.fragment.EditorFragment;
import com.privavo.android.view.fragment.EditorFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditorComponent implements EditorComponent {
  /**
   * Asks the AppComponent for the preference source on every get call and does not cache the
   * result itself.
   */
  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the presenter and every later get on this
   * component returns that same instance.
   */
  private Provider<EditorPresenter> provideEditorPresenterImplProvider;

  private MembersInjector<EditorFragment> editorFragmentMembersInjector;

  private DaggerEditorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is built from the one assigned before it; moving a line up
   * would pass a still-null field into a factory.
   */
  private void initialize(final Builder builder) {
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    this.provideEditorPresenterImplProvider =
        DoubleCheck.provider(
            EditorModule_ProvideEditorPresenterImplFactory.create(
                builder.editorModule, getPreferenceSourceProvider));
    this.editorFragmentMembersInjector =
        EditorFragment_MembersInjector.create(provideEditorPresenterImplProvider);
  }

  @Override
  public void inject(EditorFragment fragment) {
    editorFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private EditorModule editorModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class when either setter was never called;
     * the setters themselves reject null through checkNotNull.
     */
    public EditorComponent build() {
      if (editorModule == null) {
        throw new IllegalStateException(EditorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditorComponent(this);
    }

    public Builder editorModule(EditorModule editorModule) {
      this.editorModule = Preconditions.checkNotNull(editorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class PreferenceSourceProvider implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    PreferenceSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
