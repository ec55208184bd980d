/*
 * Supplies the SetPresenter for one screen by pairing the SetView given at construction with a
 * PreferenceSource resolved from the graph.
 */
package com.privavo.android.di.set;

import com.privavo.android.di.Activity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.SetPresenter;
import com.privavo.android.presenter.SetPresenterImpl;
import com.privavo.android.view.activity.SetView;

import dagger.Provides;

@dagger.Module
public class SetModule {

	private SetView setView;

	public SetModule(SetView setView) {
		this.setView = setView;
	}

	@Activity
	@Provides
	SetPresenter provideSetPresenterImpl(PreferenceSource preferenceSource) {
		// Each call builds a new SetPresenterImpl; sharing one instance comes only from the
		// component's DoubleCheck wrapper.
		return new SetPresenterImpl(this.setView, preferenceSource);
	}
}
