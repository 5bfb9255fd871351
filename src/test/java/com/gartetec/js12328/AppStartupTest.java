/*
 * Drives the start of the app through WelcomeActivity under Robolectric: a first start goes on to
 * UserGuidanceActivity, a later one goes straight to MainActivity, and a stored authorize code is
 * checked at login before the main screen opens. Each test gets a fresh AppHost in setUp and stops
 * it in tearDown. The tests set member preferences before showing the welcome screen, because
 * where that screen leads depends on them. Time is moved on with AppHost.run, so the welcome
 * screen's delayed hand-over can be seen both before and after it fires.
 */
package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.UserGuidanceActivity;
import com.gartetec.js12328.common.ui.WelcomeActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The welcome screen, the user guidance and the way on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AppStartupTest {

    // Made anew for each test and stopped after it; the authorize-code test also asks it for a
    // code matching a phone number and password.
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Builds a fresh intent and shows a new welcome activity on each call, so the second half of
    // the authorize-code test sees a second start of the app.
    private static Activity welcome() {
        return AppHost.show(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    @Test
    public void firstStartShowsGuidanceAndItsLastPageLeadsToMain() {
        Activity welcome = welcome();
        // After 500 ms the welcome screen has started nothing yet, and by 1500 ms in all it has
        // handed over, which brackets its delay between these two points.
        AppHost.run(500);
        assertNull(AppHost.next(welcome));
        AppHost.run(1000);
        Activity guidance = AppHost.next(welcome);
        assertTrue(guidance instanceof UserGuidanceActivity);
        // The welcome screen finishes itself as it opens the guidance, so Back cannot return to
        // it.
        assertTrue(welcome.isFinishing());

        View entrance = guidance.findViewById(R.id.btn_submit);
        ViewPager pager = (ViewPager) guidance.findViewById(R.id.viewPager);
        // Page index 2 still hides the entrance button; it shows only on page index 3.
        pager.setCurrentItem(2);
        assertEquals(View.GONE, entrance.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, entrance.getVisibility());
        entrance.performClick();
        assertTrue(AppHost.next(guidance) instanceof MainActivity);
        // Entering the app stores the guidance flag, which is what lets
        // laterStartGoesStraightToMain skip the guidance.
        assertTrue(MemberPreferences.hasDisplayedUserGuidance(guidance));
    }

    @Test
    public void leavingTheWelcomeScreenAtOnceOpensNothingAfterIt() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The screen is paused, stopped and destroyed before its delay runs out; 1500 ms later
        // nothing must have started, so the delayed step goes away with the screen.
        welcome.pause().stop().destroy();
        AppHost.run(1500);
        assertNull(AppHost.next(welcome.get()));
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // With the flag already stored, the welcome screen skips the guidance.
        MemberPreferences.setHasDisplayedUserGuidance(RuntimeEnvironment.getApplication());
        Activity welcome = welcome();
        AppHost.run(1500);
        assertTrue(AppHost.next(welcome) instanceof MainActivity);
    }

    @Test
    public void storedAuthorizeCodeLogsInBeforeGoingOn() throws Exception {
        MemberPreferences.setHasDisplayedUserGuidance(RuntimeEnvironment.getApplication());
        MemberPreferences.setPhoneNumber(RuntimeEnvironment.getApplication(), "13800138000");
        // The code comes from the host for this phone number and password, so the server accepts
        // it at login.
        MemberPreferences.setAuthorizeCode(RuntimeEnvironment.getApplication(),
                host.authorizeCode("13800138000", "123456"));
        Activity welcome = welcome();
        AppHost.run(1500);
        assertTrue(AppHost.next(welcome) instanceof MainActivity);
        // A login with the stored code sets the application's code to 10001, the same memberId
        // that OrderListTest.createOrder posts orders for.
        assertEquals("10001", CbdApplication.getAuthorizeCode(welcome));
        assertTrue(MemberPreferences.isLoggedIn(welcome));

        // A code the server no longer knows is dropped, and the app goes on logged out.
        CbdApplication.setAuthorizeCode(welcome, "");
        // The in-memory code was just cleared, so the next start has to log in again from this
        // stored code, which the server does not accept.
        MemberPreferences.setAuthorizeCode(welcome, "0123456789");
        welcome = welcome();
        AppHost.run(1500);
        assertTrue(AppHost.next(welcome) instanceof MainActivity);
        // The rejected code is replaced by an empty string instead of being kept, and the member
        // counts as logged out.
        assertEquals("", MemberPreferences.getAuthorizeCode(welcome));
        assertFalse(MemberPreferences.isLoggedIn(welcome));
    }
}
