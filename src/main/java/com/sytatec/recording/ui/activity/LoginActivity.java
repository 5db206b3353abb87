/*
 * Signs the user in with a phone number and a verification code, or starts a WeChat authorization
 * request; it can also open registration. Asking for a code first validates the phone, and each
 * codeLiveData emission locks the button for a 60-second countdown. On success,
 * UserUtil.codeLogin's callback stores the login state, the phone and the day before the screen
 * closes. A FinishLogin event received over EventBus closes the screen as well.
 */
package com.sytatec.recording.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishLogin;
import com.sytatec.recording.databinding.ActivityLoginBinding;
import com.sytatec.recording.util.TimeUtil;
import com.sytatec.recording.view.LoadingDialog;
import com.sytatec.recording.viewmodel.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;

/**
 * 验证码登录；也可去注册页，或用微信登录（结果由 WXEntryActivity 处理）。
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    private CountDownTimer countDownTimer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        AdApplication.mActivity.add(this);
        // Registers finishLogin to receive FinishLogin events; onDestroy unregisters it, so the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).reset()
                .transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.layoutIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless the phone field has exactly 11 characters; checkPhone
                // shows its own toast when it fails.
                if (checkPhone()) {
                    viewModel.getCodeClick.execute();
                }
            }
        });

        //验证码已发送：60秒内不能再次获取
        viewModel.codeLiveData.observe(this, new Observer<LoginViewModel>() {
            @Override
            public void onChanged(@Nullable LoginViewModel loginViewModel) {
                // Any emission counts as a sent code; the emitted value itself is never read.
                ToastUtils.show("验证码已发送");
                startCountDown();
            }
        });

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPhone()) {
                    return;
                }
                // Only an empty code is rejected here; a wrong code surfaces later through the
                // loginFial callback.
                if (binding.etInputCode.length() == 0) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                login();
            }
        });

        binding.tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });

        binding.llWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The API object is created on each click; nothing is sent when the WeChat client
                // is missing.
                String appId = getString(R.string.wx_app_id);
                IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, appId, true);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("您还未安装微信客户端");
                    return;
                }
                api.registerApp(appId);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value comes back with the authorization response, so the receiver can
                // match it to this request.
                req.state = "wechat_login";
                api.sendReq(req);
            }
        });
    }

    private boolean checkPhone() {
        // Only the length is checked, so any 11 characters, such as "12345678901", pass.
        if (binding.etInputPhone.length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void startCountDown() {
        binding.tvGetCode.setEnabled(false);
        // 60000 ms in total with a tick every 1000 ms; the button stays disabled until onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the remaining time up, so 60000 ms reads 60 and 1 ms left
                // still reads 1 rather than 0.
                binding.tvGetCode.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                binding.tvGetCode.setEnabled(true);
                binding.tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    private void login() {
        // The phone and code are read from the view model's fields, not from the edit texts whose
        // lengths the click listener checked.
        UserUtil.codeLogin(viewModel.strPhone.get(), viewModel.code.get(), new UserUtil.CallBack() {
            @Override
            public void onSuccess() {
                // The in-memory flag and the stored login state are both set before the user info
                // is fetched and the screen closes.
                AdApplication.isLogin = true;
                SharedPreferencesUtil.toLogin();
                SharedPreferencesUtil.setParam("Phone", viewModel.strPhone.get());
                SharedPreferencesUtil.setParam("login_date", TimeUtil.getTimeByDate(Calendar.getInstance().getTime()));
                AdApplication.getUserInfo();
                ToastUtils.show("登录成功");
                finish();
            }

            @Override
            public void onSuccess2(String msg) {

            }

            @Override
            public void onFail() {
                ToastUtils.show("登录失败");
            }

            @Override
            public void loginFial() {
                ToastUtils.show("验证码错误");
            }
        }, LoadingDialog.getInstance(LoginActivity.this, null));
    }

    //注册成功后关闭登录页
    @Subscribe
    public void finishLogin(FinishLogin finishLogin) {
        // Closes only for a non-null event whose isFinish is true; any other FinishLogin post is
        // ignored.
        if (finishLogin != null && finishLogin.isFinish()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvGetCode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
