package com.privavo.android.view.activity;

/**
 * The contact-us screen, as its presenter knows it.
 */
public interface ContactUsView {
}
