/*
 * Screen where a user enters an account and password and submits them through UserUtil.login2 from
 * the login button. The show-password toggle and the two text watchers update observable fields on
 * LoginViewModel, while the submit handler checks field lengths locally before any call is made.
 * On the success callback it marks the app logged in, stores the account and the current date in
 * shared preferences, posts a FinishLogin event and closes itself. The activity joins
 * AdApplication.mActivity when its observers are set up and leaves it in onDestroy.
 */
package com.sytatec.recording.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishLogin;
import com.sytatec.recording.databinding.ActivityRegisterBinding;
import com.sytatec.recording.util.TimeUtil;
import com.sytatec.recording.view.LoadingDialog;
import com.sytatec.recording.viewmodel.LoginViewModel;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, LoginViewModel> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Paired with the removal in onDestroy; without that removal the shared list would keep
        // holding this activity after it is gone.
        AdApplication.mActivity.add(this);


        binding.layoutIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The back icon and the link to the login screen behave the same: both only finish this
        // activity, returning to whatever screen is below it.
        binding.tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The flag is flipped first and then read back, so its new value picks the input type:
        // true shows the password as plain text, false masks it again.
        binding.layoutShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示或隐藏密码按钮
                viewModel.boolShowPwd.set(!viewModel.boolShowPwd.get());
                //根据状态判断显示
                if (viewModel.boolShowPwd.get()) {
                    binding.etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.etInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        binding.etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // boolClick follows whichever field was edited last, so clearing the account field
                // sets it false even when the password field still has text, and the password
                // watcher below works the same way.
                if (s.length() > 0) {
                    viewModel.boolClick.set(true);
                } else {
                    viewModel.boolClick.set(false);
                }
            }
        });

        binding.etInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    viewModel.boolClick.set(true);
                } else {
                    viewModel.boolClick.set(false);
                }
            }
        });


        //点击登录按钮
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, account first, and only length is tested here: 2 to 11
                // characters inclusive, so 11 passes and 12 shows the account toast. The password
                // must then be 6 to 12 characters; 5 or 13 shows the password toast, and in both
                // cases nothing is sent.
                if (!(binding.etInputPhone.length() >= 2 && binding.etInputPhone.length() <= 11)) {
                    ToastUtils.show("用户账号要求为2-11位字母数字");
                } else if (!(binding.etInputPwd.length() >= 6 && binding.etInputPwd.length() <= 12)) {
                    ToastUtils.show("密码要求长度为6到12位");
                } else {
                    // The values sent come from the view model's strPhone and strPwd fields, not
                    // from the EditTexts read above, and a LoadingDialog bound to this activity is
                    // passed as the last argument. Only onSuccess has a body, so any other outcome
                    // leaves the screen open with its input intact.
                    UserUtil.login2(viewModel.strPhone.get(), viewModel.strPwd.get(), new UserUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            // The logged-in flag, the preference update and the user-info refresh
                            // all run before the account and date are stored.
                            AdApplication.isLogin = true;
                            SharedPreferencesUtil.toLogin();
                            AdApplication.getUserInfo();
                            ToastUtils.show("注册成功");

                            String phone = viewModel.strPhone.get();
                            SharedPreferencesUtil.setParam("Phone", phone);

                            // The current time is formatted by TimeUtil.getTimeByDate and saved
                            // under "login_date", next to the account saved under "Phone".
                            Date date = Calendar.getInstance().getTime();
                            String mCurrentDate = TimeUtil.getTimeByDate(date);
                            SharedPreferencesUtil.setParam("login_date", mCurrentDate);
                            FinishLogin finishLogin = new FinishLogin();
                            finishLogin.setFinish(true);
                            // The FinishLogin event carries finish set to true and goes to the
                            // default EventBus, so any subscriber for that type can react before
                            // this screen closes.
                            EventBus.getDefault().post(finishLogin);

                            finish();
                        }

                        @Override
                        public void onSuccess2(String s) {

                        }

                        @Override
                        public void onFail() {

                        }

                        @Override
                        public void loginFial() {

                        }
                    }, LoadingDialog.getInstance(RegisterActivity.this, null));
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //使用ImmersionBar必须要调用这一句
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

    }


    @Override
    public void initData() {

        super.initData();

    }

    @Override
    protected void onDestroy() {
        // Removed from the shared list before the base class tears the activity down.
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }

}
