/*
 * Drives the launch screen through the first-open consent dialog, checks where each choice leads,
 * and then checks the main screen's tabs. Each test builds its activity with Robolectric. The base
 * class's next then starts, as Android would, whatever screen the current one asked for. The
 * first-open value in preferences links the steps: it is 1 before consent and 0 after it, and a
 * test that stores 0 itself never sees the dialog.
 */
package com.privavo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.privavo.android.view.activity.AgreementActivity;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.LunchActivity;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.PrivacyActivity;
import com.privavo.android.view.fragment.EditorFragment;
import com.privavo.android.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: consent on first open, then the main screen and its tabs.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void firstOpenAsksConsentAndAgreeingOpensMain() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // latestDialog idles the main looper first, so the dialog posted during setup is showing
        // before it is read.
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_privacy).performClick();
        // The privacy and agreement links each start a screen while the dialog stays up. The same
        // dialog is clicked again after next has taken the started intent, so every check reads a
        // fresh intent.
        next(lunch, PrivacyActivity.class);
        consent.findViewById(R.id.tv_agree).performClick();
        next(lunch, AgreementActivity.class);

        consent.findViewById(R.id.btn_sure).performClick();
        // Agreeing stores 0 before main is started, so the following open skips the dialog.
        assertEquals(0, prefs().getFirstOpen());
        next(lunch, MainActivity.class);
        assertTrue(lunch.isFinishing());
    }

    @Test
    public void refusingConsentLeavesTheApp() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(lunch.isFinishing());
        // Refusing leaves the value at 1, so the next open asks again.
        assertEquals(1, prefs().getFirstOpen());
        assertNull(shadowOf(lunch).getNextStartedActivity());
    }

    @Test
    public void laterOpenGoesStraightToMain() {
        prefs().setFirstOpen(0);
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // With the value already 0, no dialog is built at all.
        assertNull(ShadowDialog.getLatestDialog());
        next(lunch, MainActivity.class);
    }

    @Test
    public void mainTabsAndLoginGates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup menu = main.findViewById(R.id.rg_menu);
        assertEquals(R.id.rb_home, menu.getCheckedRadioButtonId());
        assertTrue(main.fragments.get(0) instanceof HomeFragment);

        menu.check(R.id.rb_editor);
        // Checking a tab only posts the fragment transaction; idling runs it before the hidden
        // states are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.fragments.get(1) instanceof EditorFragment);
        assertFalse(main.fragments.get(1).isHidden());
        assertTrue(main.fragments.get(0).isHidden());

        // Nobody is logged in: the mine and contact-us tabs ask for login, and the tab stays.
        menu.check(R.id.rb_mine);
        next(main, LoginActivity.class);
        // A login-gated tab starts LoginActivity and puts the check back on the editor tab.
        assertEquals(R.id.rb_editor, menu.getCheckedRadioButtonId());
        menu.check(R.id.rb_contact_us);
        next(main, LoginActivity.class);
        assertEquals(R.id.rb_editor, menu.getCheckedRadioButtonId());
    }

    @Test
    public void recreatedMainShowsOneHome() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating restores the fragment manager's fragments. Counting HomeFragment instances
        // then catches a second home added over the restored one.
        main.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertFalse(main.get().fragments.get(0).isHidden());
    }

    @Test
    public void backOnMainLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
