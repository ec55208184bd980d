/*
 * Settings screen with rows for back, agreement, privacy and account cancellation; a click on a
 * row either finishes this activity or starts the matching activity. The account-cancel row is
 * visible only while the injected SetPresenter reports a logged-in user, and that check is
 * repeated on every resume. setPresenter is filled by the component built in
 * setupActivityComponent, so that method has to run before onResume reads it.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.set.DaggerSetComponent;
import com.privavo.android.di.set.SetModule;
import com.privavo.android.presenter.SetPresenter;

import javax.inject.Inject;

public class SetActivity extends BaseActivity implements View.OnClickListener, SetView {

    @Inject
    SetPresenter setPresenter;
    private RelativeLayout  rlBack;
    private RelativeLayout rlAgree;
    private RelativeLayout rlPrivacy;
    private RelativeLayout rlAccountCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView runs on every resume rather than once in onCreate, so the account-cancel row
        // reflects the login state each time the user comes back to this screen.
        initView();
    }

    private void initView(){
        rlBack=findViewById(R.id.rl_back);
        rlAgree=findViewById(R.id.rl_agree);
        rlPrivacy=findViewById(R.id.rl_privacy);
        rlAccountCancel=findViewById(R.id.rl_account_cancel);
        if (setPresenter.isLogin()){
            rlAccountCancel.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden row also gives up its space in the layout.
            rlAccountCancel.setVisibility(View.GONE);
        }
        initListener();
    }

    private void initListener(){
        rlBack.setOnClickListener(this);
        rlAgree.setOnClickListener(this);
        rlPrivacy.setOnClickListener(this);
        rlAccountCancel.setOnClickListener(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the set component from the app component with a SetModule holding this activity
        // and injects setPresenter; until this runs, setPresenter is null.
        DaggerSetComponent.builder().appComponent(appComponent).setModule(new SetModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View view) {
        // All four rows share this listener; any other id falls through the switch and nothing
        // happens.
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_agree:
                startActivity(new Intent(SetActivity.this, AgreementActivity.class));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(SetActivity.this, PrivacyActivity.class));
                break;
            case R.id.rl_account_cancel:
                startActivity(new Intent(SetActivity.this, AccountCancelActivity.class));
                break;
        }
    }
}
