/*
 * Drives the app with AppDriver under Robolectric to check the first-run notice dialog, what
 * refusing it does, and which screen a later launch opens. Each test builds a fresh driver. Only
 * the stored password and password_open preferences change where a relaunch leads.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice dialog on the first run, and where a launch leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstRunShowsNoticeAndAgreeLeadsToBirthday() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof SplashActivity);
        assertTrue(app.texts().contains("用户协议与隐私政策"));
        // Agreeing to the notice goes straight to the birthday picker, the first onboarding step.
        app.click("btn_know");
        assertTrue(app.current() instanceof SelectBirthdayActivity);
    }

    @Test
    public void refusingTheNoticeClosesTheApp() {
        AppDriver app = new AppDriver().launch().click("btn_not_now");
        assertTrue(app.texts().contains("如果您不同意该政策"));
        // A second refusal in the follow-up dialog leaves no activity, which current() reports as
        // null.
        app.click("btn_not_now", -1);
        assertNull(app.current());
    }

    @Test
    public void laterLaunchGoesToMainOrToTheLock() {
        AppDriver app = new AppDriver().firstRun();
        assertTrue(app.current() instanceof MainActivity);
        app.launch();
        assertTrue(app.current() instanceof MainActivity);
        // A relaunch must not leave a second main screen on top of the first.
        assertEquals(1, app.stack.size());

        PreferenceUtil.put("password", "1234");
        app.launch();
        assertTrue(app.current() instanceof InputPasswordActivity);
        // With a code stored, setting password_open to false lets the launch skip the lock screen.
        PreferenceUtil.put("password_open", false);
        app.launch();
        assertTrue(app.current() instanceof MainActivity);
    }
}
