/*
 * Declares a Dagger component that draws on AppComponent and ContactUSModule, and whose only
 * method injects a ContactUsActivity.
 */
package com.privavo.android.di.contact;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.ContactUsActivity;

import dagger.Component;

@Activity
@Component(
        dependencies = AppComponent.class,
        modules = ContactUSModule.class
)
public interface ContactUsComponent {
    void inject(ContactUsActivity contactUsActivity);
}
