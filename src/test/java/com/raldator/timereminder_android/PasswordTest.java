/*
 * Exercises the password lock reached from the drawer. It covers the video gate before a code is
 * first set, setting and confirming a code, and the lock screen on launch and on return from
 * background. It also covers closing and reopening the lock and changing the code through the old
 * one. typeCode enters a code one digit at a time into whichever of the four boxes has focus. The
 * stored password preference holds the digits joined by "-", so 1234 is stored as 1-2-3-4.
 */
package com.raldator.timereminder_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password lock, from the drawer's 密码锁 through the reward video gate. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /** Types a code as a user does: one digit into whichever box has the focus. */
    private static AppDriver typeCode(AppDriver app, String code) throws InterruptedException {
        // the screens focus their first box from a 500 ms wall-clock Timer after onResume
        Thread.sleep(800);
        // After the real sleep, run(100) lets what the wall-clock Timer posted take effect before
        // any digit is typed.
        app.run(100);
        // The focused box is looked up again for every digit because the screen moves focus
        // itself; run(300) gives that move time.
        for (char c : code.toCharArray()) {
            EditText box = null;
            for (String id : new String[]{"edit_one", "edit_two", "edit_three", "edit_four"})
                if (app.find(id, 0).isFocused()) box = (EditText) app.find(id, 0);
            box.setText(String.valueOf(c));
            app.run(300);
        }
        return app;
    }

    private static AppDriver openDrawer(AppDriver app) {
        // The drawer is used only after run(1000) has let time pass following the settings click.
        return app.click("iv_setting").run(1000);
    }

    @Test
    public void setThroughTheVideoGateThenLockOnLaunch() throws InterruptedException {
        AppDriver app = openDrawer(new AppDriver().firstRun()).click("ll_take_pill");
        assertTrue(app.texts().contains("一小段视频后开启密码保护功能~"));
        // no video shows: the first 4 s timeout asks to try again, the second lets the user through
        app.run(7000);
        assertEquals("视频加载失败，请稍后再试", AppDriver.toast());
        assertTrue(app.current() instanceof MainActivity);
        app.click("ll_take_pill").run(9000);
        assertTrue(app.current() instanceof PasswordActivity);

        typeCode(app.click("tv_set_set_password"), "1234");
        assertTrue(app.current() instanceof UpdatePasswordTwoActivity);
        // A mismatched confirmation keeps the confirm screen asking again and stores nothing, as
        // the empty default read shows.
        typeCode(app, "1235");
        assertEquals("密码不一致！", AppDriver.toast());
        assertEquals("返回 | 请再次输入密码", app.texts());
        assertEquals("", PreferenceUtil.getString("password", ""));
        typeCode(app, "1234");
        assertTrue(app.current() instanceof PasswordActivity);
        assertEquals("1-2-3-4", PreferenceUtil.getString("password", ""));

        // A relaunch now stops at the lock screen; a wrong code keeps it there and the right one
        // reaches MainActivity.
        app.launch();
        assertTrue(app.current() instanceof InputPasswordActivity);
        typeCode(app, "9999");
        assertEquals("密码错误！", AppDriver.toast());
        assertTrue(app.current() instanceof InputPasswordActivity);
        typeCode(app, "1234");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void lockOnReturnCloseReopenAndChangeTheCode() throws InterruptedException {
        AppDriver app = new AppDriver().firstRun();
        PreferenceUtil.put("password", "1-2-3-4");
        // password_ad set to false skips the video gate, so the drawer item opens PasswordActivity
        // directly.
        PreferenceUtil.put("password_ad", false);
        openDrawer(app).click("ll_take_pill");
        assertTrue(app.current() instanceof PasswordActivity);

        // tv_cancel leaves the lock unchanged, with the close and change options still listed.
        app.click("tv_set_set_password").click("tv_cancel");
        assertEquals("返回 | 密码锁 | 开启后，每次进入应用都需输入密码 | 关闭密码 | 修改密码", app.texts());
        app.click("tv_set_set_password").click("tv_delete");
        assertEquals("关闭成功", AppDriver.toast());
        // With the lock closed, returning from background shows no lock screen.
        app.background();
        assertTrue(app.current() instanceof PasswordActivity);
        // Reopening through the same item brings the lock back, so the next return from background
        // asks for the code.
        app.click("tv_set_set_password");
        assertEquals("返回 | 密码锁 | 开启后，每次进入应用都需输入密码 | 关闭密码 | 修改密码", app.texts());
        app.background();
        assertTrue(app.current() instanceof InputPasswordActivity);
        typeCode(app, "1234");
        assertTrue(app.current() instanceof PasswordActivity);

        // The wrong old code keeps InputLastPasswordActivity with 密码错误！. The right one leads to
        // the new-code screen, where the new code is typed twice.
        typeCode(app.click("tv_update_password"), "5678");
        assertEquals("密码错误！", AppDriver.toast());
        assertTrue(app.current() instanceof InputLastPasswordActivity);
        typeCode(app, "1234");
        assertEquals("返回 | 请输入新密码", app.texts());
        typeCode(typeCode(app, "5678"), "5678");
        assertTrue(app.current() instanceof PasswordActivity);
        assertEquals("5-6-7-8", PreferenceUtil.getString("password", ""));
        // After the change the old code no longer unlocks, and only the new one reaches
        // MainActivity.
        typeCode(app.launch(), "1234");
        assertTrue(app.current() instanceof InputPasswordActivity);
        typeCode(app, "5678");
        assertTrue(app.current() instanceof MainActivity);
    }
}
