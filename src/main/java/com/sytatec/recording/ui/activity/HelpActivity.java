/*
 * A static help screen whose only behaviour is the back control, which finishes the activity.
 * While it exists it is kept in AdApplication.mActivity: it is added in initData and removed in
 * onDestroy.
 */
package com.sytatec.recording.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.databinding.ActivityHelpBinding;
import com.sytatec.recording.viewmodel.VipViewModel;
import com.xinqidian.adcommon.base.BaseActivity;

/**
 * 使用帮助：显示帮助文字，rl_back 返回。
 */
public class HelpActivity extends BaseActivity<ActivityHelpBinding, VipViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_help;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        AdApplication.mActivity.add(this);
        // The status bar becomes transparent with dark icons, and the content is drawn underneath
        // it rather than padded below it.
        ImmersionBar.with(this).reset()
                .transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();

        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, mirroring the add in initData.
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
