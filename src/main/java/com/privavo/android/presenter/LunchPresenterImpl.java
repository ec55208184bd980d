/*
 * Backs LunchActivity's first-open check with an int flag kept in PreferenceSource; isFirstOpen
 * returns the stored value unchanged.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.lunch.LunchRepertory;
import com.privavo.android.view.activity.LunchActivity;

public class LunchPresenterImpl implements LunchPresenter {
    private LunchRepertory lunchRepertory;
    private PreferenceSource preferenceSource;
    private LunchActivity lunchActivity;

    public LunchPresenterImpl(LunchRepertory lunchRepertory, PreferenceSource preferenceSource, LunchActivity lunchActivity) {
        this.lunchRepertory = lunchRepertory;
        this.preferenceSource = preferenceSource;
        this.lunchActivity = lunchActivity;
    }

    @Override
    public int isFirstOpen() {
        return preferenceSource.getFirstOpen();
    }

    @Override
    public void setFirstOpen() {
        // Writing 0 marks the app as opened.
        preferenceSource.setFirstOpen(0);
    }
}
