/*
 * Builds an EditorVideoPresenter from the EditorVideoModule and injects it into an
 * EditorVideoActivity. The Builder must have both the module and an AppComponent before build
 * succeeds. initialize wraps the module's presenter factory in DoubleCheck and hands that provider
 * to the activity's members injector, so each inject call on one component instance supplies the
 * same presenter.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.presenter.EditorVideoPresenter;
import com.privavo.android.view.activity.EditorVideoActivity;
import com.privavo.android.view.activity.EditorVideoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditorVideoComponent implements EditorVideoComponent {
  private Provider<EditorVideoPresenter> provideEditorVideoPresenterImplProvider;

  private MembersInjector<EditorVideoActivity> editorVideoActivityMembersInjector;

  private DaggerEditorVideoComponent(Builder builder) {
    
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  
  private void initialize(final Builder builder) {

    // The factory is given only the module. DoubleCheck makes the first get create the presenter
    // and every later get return that same object.
    this.provideEditorVideoPresenterImplProvider = DoubleCheck.provider(EditorVideoModule_ProvideEditorVideoPresenterImplFactory.create(builder.editorVideoModule));
    this.editorVideoActivityMembersInjector = EditorVideoActivity_MembersInjector.create(provideEditorVideoPresenterImplProvider);
  }


  @Override
  public void inject(EditorVideoActivity editorVideoActivity) {
    // Sets the activity's injectable members from the memoized provider, so injecting again reuses
    // the presenter.
    editorVideoActivityMembersInjector.injectMembers(editorVideoActivity);
  }

  public static final class Builder {
    private EditorVideoModule editorVideoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both values are checked, and a missing one raises an IllegalStateException naming its class.
     */
    public EditorVideoComponent build() {
      if (editorVideoModule == null) {
        throw new IllegalStateException(EditorVideoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditorVideoComponent(this);
    }

    /**
     * Null is rejected immediately. Repeated calls keep the last module, and the builder is
     * returned for chaining.
     */
    public Builder editorVideoModule(EditorVideoModule editorVideoModule) {
      this.editorVideoModule = Preconditions.checkNotNull(editorVideoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
