/*
 * Drives the register, code-login and VIP screens through their views under Robolectric, checking
 * toasts, stored login state and the shared GlobalUserData. Each case starts logged out, and each
 * click drains the main looper so posted work and toasts settle before the checks. Registration
 * and code login both end with the calling screens finishing and the account stored under Phone.
 */
package com.sytatec.recording.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.databinding.ActivityLoginBinding;
import com.sytatec.recording.global.GlobalUserData;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void loggedOut() {
        // Login state lives in three places, the preferences, AdApplication.isLogin and
        // GlobalUserData, so all three are reset or one case's login would carry into the next.
        SharedPreferencesUtil.exitLogin();
        AdApplication.isLogin = false;
        GlobalUserData.userData = null;
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as toasts or finish calls,
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerChecksLengthsThenLogsInAndClosesLogin() {
        // The login screen is opened first so the case can check that a successful registration
        // closes it too.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText account = a.findViewById(R.id.et_input_phone);
        EditText pwd = a.findViewById(R.id.et_input_pwd);
        // A one-character account fails the 2 to 11 rule; next, a five-character password fails
        // the 6 to 12 rule.
        account.setText("a");
        pwd.setText("123456");
        click(a, R.id.tv_login);
        assertEquals("用户账号要求为2-11位字母数字", ShadowToast.getTextOfLatestToast());
        account.setText("ab");
        pwd.setText("12345");
        click(a, R.id.tv_login);
        assertEquals("密码要求长度为6到12位", ShadowToast.getTextOfLatestToast());
        // Toggling show-password switches the field to visible-password text input.
        click(a, R.id.layout_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());

        // ab and 123456 fit both ranges, so registration goes through.
        pwd.setText("123456");
        click(a, R.id.tv_login);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing() && login.isFinishing());
        assertTrue(SharedPreferencesUtil.isLogin() && AdApplication.isLogin);
        assertEquals("ab", SharedPreferencesUtil.getParam("Phone", ""));
        // The password must not appear as any value in the share_data preferences.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).getAll().containsValue("123456"));
        assertEquals("ab", GlobalUserData.userData.getUname());
    }

    @Test
    public void codeLoginLogsInAndCloses() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = DataBindingUtil.findBinding(a.findViewById(R.id.tv_login));
        // The register link starts RegisterActivity, and the WeChat button only shows a toast when
        // WeChat is not installed.
        click(a, R.id.tv_to_register);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.ll_wx_login);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        b.etInputPhone.setText("1380000000");
        // A ten-digit number is refused; the eleven-digit one below disables the button and starts
        // a 60-second countdown.
        click(a, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        b.etInputPhone.setText("13800000000");
        click(a, R.id.tv_get_code);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        assertFalse(getCode.isEnabled());
        assertEquals("60秒后重新获取", getCode.getText().toString());
        // Logging in with an empty code is refused and the screen stays open.
        click(a, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        b.etInputCode.setText("1234");
        // The code 1234 is accepted, closing the screen and storing the phone as both Phone and
        // the user name.
        click(a, R.id.tv_login);
        assertTrue(a.isFinishing() && SharedPreferencesUtil.isLogin() && AdApplication.isLogin);
        assertEquals("13800000000", SharedPreferencesUtil.getParam("Phone", ""));
        assertEquals("13800000000", GlobalUserData.userData.getUname());

        // The My screen's header shows the stored phone; a user without expiry date gets no badge.
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) my.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.iv_vip_image).getVisibility());
    }

    @Test
    public void vipPurchaseLeavesUserUnpaid() {
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Paying while logged out opens LoginActivity instead.
        click(a, R.id.tv_pay);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logs a user in directly, skipping the login screen; the callbacks ignore the outcome and
        // the last argument is null.
        UserUtil.codeLogin("13800000000", "1", new UserUtil.CallBack() {
            public void onSuccess() {}
            public void onFail() {}
            public void loginFial() {}
            public void onSuccess2(String msg) {}
        }, null);
        // A new VipActivity reads the logged-in state when it is created.
        a = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals("您还不是会员", ((TextView) a.findViewById(R.id.tv_vip_time)).getText().toString());
        // Choosing the 12 plan shows ¥68 and marks its card with selected_icon22.
        click(a, R.id.rl_pay_12);
        assertEquals("¥68", ((TextView) a.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals(R.drawable.selected_icon22,
                shadowOf(a.findViewById(R.id.rl_12).getBackground()).getCreatedFromResId());
        click(a, R.id.tv_pay);
        // Without a completed payment, the user keeps level 0, an empty expiry date and the
        // non-VIP flag.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GlobalUserData.userData.getUserLevel());
        assertEquals("", GlobalUserData.userData.getExpireDate());
        assertFalse(SharedPreferencesUtil.isVip());
        // The back arrow closes the screen.
        click(a, R.id.back_iv);
        assertTrue(a.isFinishing());
    }
}
