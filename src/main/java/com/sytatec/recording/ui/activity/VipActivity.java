/*
 * Shows three membership plans and sends the chosen one to PayClient. The field plan indexes both
 * PLAN_IDS and PLAN_PRICES, so the plan id and price sent always come from the same row.
 * loadVipState runs on every onResume and after a successful payment. When logged in it fetches
 * user info into GlobalUserData.userData. On success, on failure and when logged out it then calls
 * showVipState, which rebuilds the status text from that shared field.
 */
package com.sytatec.recording.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.stub.billing.PayClient;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.databinding.ActivityVipBinding;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.TimeUtil;
import com.sytatec.recording.viewmodel.VipViewModel;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

/**
 * 开通会员：选择套餐（永久、年度、月度），立即开通交给支付服务；会员状态来自用户信息。
 */
public class VipActivity extends BaseActivity<ActivityVipBinding, VipViewModel> {

    // 套餐顺序：rl_pay_99 永久会员，rl_pay_12 年度会员，rl_pay_1 月度会员；价格单位为分
    private static final String[] PLAN_IDS = {"vip_forever", "vip_year", "vip_month"};
    /**
     * Matches PLAN_IDS index for index. selectPlan shows price / 100 with integer division: 9800
     * gives "¥98", 6800 gives "¥68", 1800 gives "¥18".
     */
    private static final int[] PLAN_PRICES = {9800, 6800, 1800};

    /**
     * 0 to 2; starts on the forever plan.
     */
    private int plan = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        AdApplication.mActivity.add(this);
        ImmersionBar.with(this).reset()
                .transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rlPay99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPlan(0);
            }
        });
        binding.rlPay12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPlan(1);
            }
        });
        binding.rlPay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPlan(2);
            }
        });
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Applies the default so the backgrounds and price text match plan before any tap.
        selectPlan(plan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页回来时重新读取会员状态
        loadVipState();
    }

    private void loadVipState() {
        if (SharedPreferencesUtil.isLogin()) {
            // Success replaces the shared user data. Failure leaves whatever was stored, so the
            // text then shows the older data, or the login prompt if there is none.
            UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                @Override
                public void onSuccess(UserModel.DataBean userData) {
                    GlobalUserData.userData = userData;
                    showVipState();
                }

                @Override
                public void onFail(String msg) {
                    showVipState();
                }
            });
        } else {
            showVipState();
        }
    }

    private void selectPlan(int index) {
        plan = index;
        // Exactly one of the three frames gets the selected background.
        binding.rl99.setBackgroundResource(index == 0 ? R.drawable.selected_icon22 : R.drawable.unselected_icon);
        binding.rl12.setBackgroundResource(index == 1 ? R.drawable.selected_icon22 : R.drawable.unselected_icon);
        binding.rl1.setBackgroundResource(index == 2 ? R.drawable.selected_icon22 : R.drawable.unselected_icon);
        binding.tvPayMoney.setText("¥" + PLAN_PRICES[index] / 100);
    }

    private void showVipState() {
        // A logged-out user sees the login prompt even if stale user data is still stored.
        if (!SharedPreferencesUtil.isLogin() || GlobalUserData.userData == null) {
            binding.tvVipTime.setText("登录后开通会员");
            return;
        }
        String vipDate = GlobalUserData.userData.getExpireDate();
        // Level 4 is tested before the expiry date, so a permanent member with an empty date is
        // not shown as a non-member.
        if (GlobalUserData.userData.getUserLevel() == 4) {
            binding.tvVipTime.setText("永久会员");
        } else if (TextUtils.isEmpty(vipDate)) {
            binding.tvVipTime.setText("您还不是会员");
        } else {
            // The expiry is seconds as text; a null format gives "yyyy-MM-dd HH:mm:ss".
            binding.tvVipTime.setText("会员到期：" + TimeUtil.timeStamp2Date(vipDate, null));
        }
    }

    private void pay() {
        // Without login no payment starts, and the chosen plan is kept for when the user returns.
        if (!SharedPreferencesUtil.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // The price is in fen; plan 1 sends "vip_year" with 6800.
        PayClient.get().pay(this, PLAN_IDS[plan], PLAN_PRICES[plan], new PayClient.PayCallback() {
            @Override
            public void onResult(boolean paid, String message) {
                if (paid) {
                    ToastUtils.show("开通成功");
                    loadVipState();
                } else {
                    // An empty message falls back to the generic "payment not completed" text.
                    ToastUtils.show(TextUtils.isEmpty(message) ? "支付未完成" : message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the add in initData.
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
