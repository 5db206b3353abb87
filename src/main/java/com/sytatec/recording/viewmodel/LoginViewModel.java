/*
 * Holds the bindable state of a form with phone, password and code fields, and turns taps into
 * actions. getCodeClick sends the current strPhone text to UserUtil.getMessageCode. On success it
 * posts this view model to codeLiveData, and on failure it shows a toast. Observers therefore
 * receive the whole view model rather than a result value, and read whatever fields they need from
 * it, such as code or loadingDialogObservableField.
 */
package com.sytatec.recording.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.sytatec.recording.view.LoadingDialog;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.binding.command.BindingAction;
import com.xinqidian.adcommon.binding.command.BindingCommand;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.ToastUtils;

public class LoginViewModel extends BaseViewModel {

    /**
     * These fields start as empty strings and false, so get() returns "" or false, not null, until
     * something sets them.
     */
    public final ObservableField<String> strPhone = new ObservableField<>("");
    public final ObservableField<String> strPwd = new ObservableField<>("");
    public final ObservableBoolean boolShowPwd = new ObservableBoolean(false);
    public final ObservableBoolean boolClick = new ObservableBoolean(false);

    public BindingCommand toResetpasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });


    public MutableLiveData<LoginViewModel> codeLiveData = new MutableLiveData<>();
    //验证码
    public BindingCommand getCodeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            UserUtil.getMessageCode(strPhone.get(), new UserUtil.CallBack() {
                @Override
                public void onSuccess() {
                    // postValue can be called from a background callback thread and delivers on
                    // the main thread; several posts made before delivery collapse into one.
                    codeLiveData.postValue(LoginViewModel.this);
                }

                @Override
                public void onFail() {
                    ToastUtils.show("验证码发送失败");
                }

                @Override
                public void loginFial() {

                }

                @Override
                public void onSuccess2(String msg) {

                }
            });

        }
    });

    public ObservableField<String> code = new ObservableField<>("");



    /**
     * Starts empty, so get() returns null until a dialog is stored.
     */
    public ObservableField<LoadingDialog> loadingDialogObservableField = new ObservableField<>();



    public BindingCommand resetPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {


        }
    });

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
