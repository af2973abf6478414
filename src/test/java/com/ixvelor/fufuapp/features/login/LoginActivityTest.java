/*
 * Drives the login screen under Robolectric through its outcomes: success opening the main page,
 * each form error with its own toast, and a rejected password. Each test builds LoginActivity,
 * fills the form through login() and reads back the toast that click produced. provinceChosen()
 * must run before the activity is built for the header to show the province, and before pressing
 * login for the province check to pass. The captcha to type is read from the CodeUtils singleton,
 * so a test can compare it before and after a failure.
 */
package com.ixvelor.fufuapp.features.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.utils.CodeUtils;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppCase {

    /** Guangxi as the province page leaves it. */
    private void provinceChosen() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        prefs.setSelectedProvinceName("广西壮族自治区");
        prefs.setSelectedProvinceCode("45");
        prefs.setSelectedProvinceUrl(baseUrl() + "gx");
    }

    /** Fills the form, presses login and returns the toast then shown. */
    private String login(LoginActivity activity, String account, String password, String code) {
        ((EditText) activity.findViewById(R.id.account_edit)).setText(account);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        // Cleared so waitFor below cannot return at once on a toast left by an earlier click.
        ShadowToast.reset();
        // ButterKnife takes a click only after the main looper ran since the last one
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rightCaptchaAndPasswordOpenMain() {
        provinceChosen();
        // Built after provinceChosen(), so its header already shows the stored province.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("广西壮族自治区", ((TextView) activity.findViewById(R.id.common_right_first)).getText().toString());
        String code = CodeUtils.getInstance().getCode();
        // The captcha is typed in upper case, so the check is expected to ignore case.
        assertEquals("登录成功！", login(activity, "test", "123456", code.toUpperCase()));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        assertEquals("test", prefs.getAccountForLogin());
        assertEquals("广西壮族自治区", prefs.getSelectedProvince());
        assertTrue(prefs.getAccessToken().length() > 0);
        // Success also creates cut and cover folders under the app directory, inside a folder
        // named after the account.
        assertTrue(new File(SharedPreferenceUtil.APP_FILE, "test/cut").isDirectory());
        assertTrue(new File(SharedPreferenceUtil.APP_FILE, "test/cover").isDirectory());
    }

    @Test
    public void missingFieldsProvinceAndWrongCaptchaShowTheirMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = CodeUtils.getInstance().getCode();
        // A blank account counts as empty; each call fixes one more field, so the order shows the
        // checks run account, password, captcha, then province.
        assertEquals("用户名不能为空", login(activity, " ", "123456", code));
        assertEquals("密码不能为空", login(activity, "test", "", code));
        assertEquals("验证码不能为空", login(activity, "test", "123456", ""));
        // Every field is valid, but no province has been stored in this test yet.
        assertEquals("请选择省份登录！", login(activity, "test", "123456", code));

        provinceChosen();
        assertEquals("验证码错误！", login(activity, "test", "123456", code + "x"));
        assertEquals("", ((EditText) activity.findViewById(R.id.code_edit)).getText().toString());
        // A failed check draws a new captcha, so the old code no longer matches.
        assertNotEquals(code, CodeUtils.getInstance().getCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordFailsAndDrawsNewCaptcha() {
        provinceChosen();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = CodeUtils.getInstance().getCode();
        assertEquals("登录失败！", login(activity, "test", "654321", code));
        assertNotEquals(code, CodeUtils.getInstance().getCode());
        // The wrong password leaves no token stored.
        assertEquals("", SharedPreferenceUtil.getInstance(app).getAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
