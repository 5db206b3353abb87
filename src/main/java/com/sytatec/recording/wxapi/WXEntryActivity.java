/*
 * Handles the answer the WeChat SDK delivers to this callback activity and, for an approved login,
 * runs a chain of server calls that ends by recording the session locally. onResp closes the
 * screen for a denial, a cancellation, a non-login answer or any other code. An approved SendAuth
 * answer hands its code to login, whose success calls userInfo. userInfo saves the profile in
 * GlobalUserData, writes the user name, login channel and date to shared preferences, replaces
 * this user's FreeNumberBean row, sets AdApplication.isLogin and finishes. Each path started by
 * onResp ends in finish().
 */
package com.sytatec.recording.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FreeNumberBean;
import com.sytatec.recording.dbhelp.FreeNumberBeanHelp;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.TimeUtil;
import com.sytatec.recording.view.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;
import com.xinqidian.adcommon.util.WxUserModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WXEntryActivity extends WXCallbackActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this,"");
    }

    @Override
    public void onResp(BaseResp resp) {
        // The base handler runs first, so whatever it does happens before the branching below.
        super.onResp(resp);
        int errCode = resp.errCode;
        Log.e("aaa","errCode..."+errCode);
        // Only an approved login answer skips finish() here; that path is closed later by login's
        // or userInfo's callbacks.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                Log.e("aaa","errCode...2");
                ToastUtils.show("授权失败");
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                Log.e("aaa","errCode...3");
                ToastUtils.show("登录取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                Log.e("aaa","errCode...1");
                // Only a login request answers with a code; a share answer just closes the activity.
                if (resp instanceof SendAuth.Resp) {
                    // The one-time authorisation code is forwarded unchanged to login.
                    String code = ((SendAuth.Resp) resp).code;
                    login(code);
                } else {
                    finish();
                }
                break;
            default:
                // Any other code, such as ERR_SENT_FAILED or ERR_UNSUPPORT, closes the screen
                // without a message.
                finish();
                break;
        }
    }

    /**
     * Exchanges the authorisation code for a session; only onSuccess goes on to fetch the user
     * profile, and noRegist, onFail and loginFial tell the user and close the activity.
     */
    private void login(String code) {

        UserUtil.wxLogin(code, new UserUtil.LoginCallBack() {
            @Override
            public void noRegist() {
                Log.e("aaa","用户未注册，请先注册");
                ToastUtils.show("用户未注册，请先注册");
                finish();
            }

            @Override
            public void onSuccess() {
                Log.e("aaa","微信登录成功");
                // No finish() here: the activity stays open until userInfo's callback closes it.
                userInfo();
            }

            @Override
            public void onFail() {
                ToastUtils.show("登录失败");
                finish();
            }

            @Override
            public void loginFial() {
                ToastUtils.show("登录失败");
                finish();
            }
        },loadingDialog);

    }

    private void getWeixinInfo() {
        UserUtil.getWxUserInfo(new UserUtil.LoginCallBack2() {
            @Override
            public void onSuccess(WxUserModel.DataBean dataBean) {

                String login_date= (String) SharedPreferencesUtil.getParam("login_date","");
                Date date1 = null;
                Calendar cal = Calendar.getInstance();
                date1 = cal.getTime();
                String mCurrentDate1 = TimeUtil.getTimeByDate(date1);
                if (login_date.equals(mCurrentDate1)){
                    Log.e("aaa","微信登录时间1："+login_date+"，当前时间1："+mCurrentDate1);
                }else {
                    Log.e("aaa","微信登录时间2："+login_date+"，当前时间2："+mCurrentDate1);
                    ToastUtils.show("微信登录成功");
                }
                userInfo();
                String phone = dataBean.getNickname();
                SharedPreferencesUtil.setParam("Phone", phone);
                SharedPreferencesUtil.setParam("account","weixin");//登录状态是微信登录成功
                Date date = null;
                Calendar calendar = Calendar.getInstance();
                date = calendar.getTime();
                String mCurrentDate = TimeUtil.getTimeByDate(date);
                SharedPreferencesUtil.setParam("login_date",mCurrentDate);
                //做登录免费标记，如果当前手机号码有免费口令就要查询免费次数
                //首先查询freenumberbean表中数据，是否有当前name中手机号码
                FreeNumberBean freeNumberBean = new FreeNumberBean();
                freeNumberBean.setName(phone);
                List<FreeNumberBean> freeNumberList = FreeNumberBeanHelp.getNewInstance(WXEntryActivity.this).queryAllData();
                if (freeNumberList.size()>0) {
                    String number = "";
                    for (FreeNumberBean freeNumber : freeNumberList) {
                        if (freeNumber.getName().equals(phone)) {
                            number = freeNumber.getNumber();
                            FreeNumberBeanHelp.getNewInstance(WXEntryActivity.this).deleteData(freeNumber);
                        }
                    }
                    if ("".equals(number)) {
                        freeNumberBean.setNumber("1");
                    } else {
                        freeNumberBean.setNumber(number);
                    }
                }else {
                    freeNumberBean.setNumber("1");
                }
                freeNumberBean.setIsFirst(false);
                FreeNumberBeanHelp.getNewInstance(WXEntryActivity.this).insertData(freeNumberBean);

            }

            @Override
            public void onFail(String msg) {
            }
        });

    }

    /**
     * Fetches the profile for the session opened by wxLogin. On success it writes local records in
     * a fixed order and closes; on failure it shows the server message and closes with nothing
     * stored.
     */
    private void userInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean userData) {
                // Stored first, so GlobalUserData holds the new profile before the preferences and
                // the free-count table change.
                GlobalUserData.userData = userData;
                String vipDate = GlobalUserData.userData.getExpireDate();
                int userLevel = GlobalUserData.userData.getUserLevel();//用户等级
                Log.e("aaa","等级..."+userLevel);

                // Only a value with text is converted, and the converted date is used only for
                // logging.
                if (vipDate != null && !"".equals(vipDate) && !TextUtils.isEmpty(vipDate)) {

                    String s = TimeUtil.timeStamp2Date(vipDate, null);
                    Log.e("aaa","日期...2..."+s);
                }else {
                    Log.e("aaa","日期...1..."+vipDate);
                }

                // login_date still holds the previous login's text here because it is overwritten
                // only below. The toast therefore shows only when that text differs from the
                // current formatted time, for example when nothing was saved yet; an equal text,
                // such as a repeat login within the same formatted period, skips it.
                String login_date= (String) SharedPreferencesUtil.getParam("login_date","");
                Date date1 = null;
                Calendar cal = Calendar.getInstance();
                date1 = cal.getTime();
                String mCurrentDate1 = TimeUtil.getTimeByDate(date1);
                if (login_date.equals(mCurrentDate1)){
                    Log.e("aaa","微信登录时间1："+login_date+"，当前时间1："+mCurrentDate1);
                }else {
                    Log.e("aaa","微信登录时间2："+login_date+"，当前时间2："+mCurrentDate1);
                    ToastUtils.show("微信登录成功");
                }
                // The user name is saved under the Phone key and also names the free-count row.
                String phone = userData.getUname();
                SharedPreferencesUtil.setParam("Phone", phone);
                SharedPreferencesUtil.setParam("account","weixin");//登录状态是微信登录成功
                Date date = null;
                Calendar calendar = Calendar.getInstance();
                date = calendar.getTime();
                String mCurrentDate = TimeUtil.getTimeByDate(date);
                // Written after the comparison above, so the next login compares against this
                // value.
                SharedPreferencesUtil.setParam("login_date",mCurrentDate);
                //做登录免费标记，如果当前手机号码有免费口令就要查询免费次数
                //首先查询freenumberbean表中数据，是否有当前name中手机号码
                FreeNumberBean freeNumberBean = new FreeNumberBean();
                freeNumberBean.setName(phone);
                // All rows are read and matched by name in memory, and every match is deleted with
                // its number kept. With rows u:3 and u:5, both are deleted and the new row gets 5,
                // the last one read.
                List<FreeNumberBean> freeNumberList = FreeNumberBeanHelp.getNewInstance(WXEntryActivity.this).queryAllData();
                if (freeNumberList.size()>0) {
                    String number = "";
                    for (FreeNumberBean freeNumber : freeNumberList) {
                        if (freeNumber.getName().equals(phone)) {
                            number = freeNumber.getNumber();
                            FreeNumberBeanHelp.getNewInstance(WXEntryActivity.this).deleteData(freeNumber);
                        }
                    }
                    // No match leaves number as the empty string, which falls back to "1"; a match
                    // carries its number over, so a saved count survives a re-login.
                    if ("".equals(number)) {
                        freeNumberBean.setNumber("1");
                    } else {
                        freeNumberBean.setNumber(number);
                    }
                }else {
                    freeNumberBean.setNumber("1");
                }
                // After the deletes, this insert leaves one row for this name, always with isFirst
                // false.
                freeNumberBean.setIsFirst(false);
                FreeNumberBeanHelp.getNewInstance(WXEntryActivity.this).insertData(freeNumberBean);
                // isLogin is set only after every local record above is written, right before
                // closing.
                AdApplication.isLogin = true;
                finish();
            }

            @Override
            public void onFail(String msg) {
                // Nothing is stored on this path; the server text is shown as it came.
                ToastUtils.show(msg);
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
