// Stand-in for the com.xinqidian.adcommon library's sign-in service, which no registry serves. No
// account server exists here: accounts and the session are kept on the device through
// SharedPreferencesUtil, nothing is sent, and every answer arrives at once on the calling thread.
package com.xinqidian.adcommon.login;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Base64;

import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.WxUserModel;

import java.security.MessageDigest;

public class UserUtil {

    /**
     * Prefix of the key holding the digest of an account's password; the password itself is not kept.
     */
    private static final String KEY_PWD = "user_pwd_";
    /**
     * The account of the current session; empty when nobody is logged in.
     */
    private static final String KEY_CURRENT = "user_current";
    /**
     * The one WeChat account of this device, since no server turns the code into a user.
     */
    private static final String WX_ACCOUNT = "微信用户";

    public interface CallBack {
        void onSuccess();

        void onFail();

        void loginFial();

        void onSuccess2(String msg);
    }

    public interface LoginCallBack {
        void noRegist();

        void onSuccess();

        void onFail();

        void loginFial();
    }

    public interface LoginCallBack2 {
        void onSuccess(WxUserModel.DataBean dataBean);

        void onFail(String msg);
    }

    public interface UserInfoCallBack2 {
        void onSuccess(UserModel.DataBean userData);

        void onFail(String msg);
    }

    /**
     * Registers the account with this password and logs it in; an existing account with another
     * password gets loginFial.
     */
    public static void login2(String account, String password, CallBack callBack, Dialog dialog) {
        String stored = (String) SharedPreferencesUtil.getParam(KEY_PWD + account, "");
        if (!TextUtils.isEmpty(stored) && !stored.equals(digest(account, password))) {
            callBack.loginFial();
            return;
        }
        SharedPreferencesUtil.setParam(KEY_PWD + account, digest(account, password));
        startSession(account);
        callBack.onSuccess();
    }

    /**
     * Reports the code as sent; nothing is sent.
     */
    public static void getMessageCode(String phone, CallBack callBack) {
        callBack.onSuccess();
    }

    /**
     * Logs the phone number in with the code it received; with no code sent, any non-empty code
     * is taken. An empty phone gets onFail, an empty code loginFial.
     */
    public static void codeLogin(String phone, String code, CallBack callBack, Dialog dialog) {
        if (TextUtils.isEmpty(phone)) {
            callBack.onFail();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            callBack.loginFial();
            return;
        }
        startSession(phone);
        callBack.onSuccess();
    }

    /**
     * Logs the device's WeChat account in for a non-empty authorisation code, else onFail.
     */
    public static void wxLogin(String code, LoginCallBack callBack, Dialog dialog) {
        if (TextUtils.isEmpty(code)) {
            callBack.onFail();
            return;
        }
        startSession(WX_ACCOUNT);
        callBack.onSuccess();
    }

    /**
     * Answers the logged-in account: level 0 and no expiry date, so no VIP.
     */
    public static void getUserInfoCallBack2(Dialog dialog, UserInfoCallBack2 callBack) {
        String account = currentAccount();
        if (TextUtils.isEmpty(account)) {
            callBack.onFail("未登录");
            return;
        }
        UserModel.DataBean data = new UserModel.DataBean();
        data.setUname(account);
        data.setUserLevel(0);
        data.setExpireDate("");
        callBack.onSuccess(data);
    }

    public static void getWxUserInfo(LoginCallBack2 callBack) {
        String account = currentAccount();
        if (TextUtils.isEmpty(account)) {
            callBack.onFail("未登录");
            return;
        }
        WxUserModel.DataBean data = new WxUserModel.DataBean();
        data.setNickname(account);
        callBack.onSuccess(data);
    }

    /**
     * Removes the logged-in account and ends its session; onFail when nobody is logged in.
     */
    public static void UserClean(CallBack callBack) {
        String account = currentAccount();
        if (TextUtils.isEmpty(account)) {
            callBack.onFail();
            return;
        }
        SharedPreferencesUtil.setParam(KEY_PWD + account, "");
        SharedPreferencesUtil.setParam(KEY_CURRENT, "");
        callBack.onSuccess();
    }

    /**
     * SHA-256 of the password, salted with the account, in Base64.
     */
    private static String digest(String account, String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((account + ":" + password).getBytes("UTF-8"));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void startSession(String account) {
        SharedPreferencesUtil.setParam(KEY_CURRENT, account);
        SharedPreferencesUtil.toLogin();
    }

    /**
     * The session's account while the login flag is set; logging out clears only the flag.
     */
    private static String currentAccount() {
        if (!SharedPreferencesUtil.isLogin()) {
            return "";
        }
        return (String) SharedPreferencesUtil.getParam(KEY_CURRENT, "");
    }
}
