package com.privavo.android.view.activity;

/**
 * Shows the tutorial at the "path" extra.
 */
public class CourseActivity extends AgreementActivity {

    @Override
    protected String pageTitle() {
        return "使用教程";
    }

    @Override
    protected String pageUrl() {
        // getStringExtra gives null when the starter put no "path" extra.
        return getIntent().getStringExtra("path");
    }
}
