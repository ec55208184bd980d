package com.privavo.android.presenter;

public interface ContactUsPresenter {
    void contactUs();
}
