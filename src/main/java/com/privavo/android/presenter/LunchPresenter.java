/*
 * Contract for reading and clearing a first-open flag held as an int.
 */
package com.privavo.android.presenter;

public interface LunchPresenter {
    int isFirstOpen();

    void setFirstOpen();
}
