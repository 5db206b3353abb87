/*
 * Offers four video tools and a back button. Each tool entry starts SelectVideoActivity with an
 * int extra "type", so the tool choice travels only with the intent and no state is kept here. The
 * activity adds itself to AdApplication.mActivity in initData and takes itself out in onDestroy,
 * so that list holds it only while it is alive.
 */
package com.sytatec.recording.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.databinding.ActivityMoreBinding;
import com.sytatec.recording.viewmodel.VipViewModel;
import com.xinqidian.adcommon.base.BaseActivity;

/**
 * 更多功能：每个入口打开选择视频页面，extra "type" 决定选好后打开的工具
 * （1 视频剪辑，2 视频裁剪，3 视频压缩，4 格式转换）。
 */
public class MoreActivity extends BaseActivity<ActivityMoreBinding, VipViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_more;
    }

    @Override
    public int initVariableId() {
        // Same value VipActivity returns; both screens bind VipViewModel.
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        AdApplication.mActivity.add(this);
        // reset() discards earlier bar settings first; fitsSystemWindows(false) lets the layout
        // run under the transparent status bar, with dark icons so they stay readable.
        ImmersionBar.with(this).reset()
                .transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();

        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llSpjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(1);
            }
        });
        binding.llSpcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(2);
            }
        });
        binding.llSpys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(3);
            }
        });
        binding.llSpzh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo(4);
            }
        });
    }

    /**
     * Started with startActivity, not for a result, so MoreActivity stays on the back stack and
     * expects nothing back.
     */
    private void selectVideo(int type) {
        Intent intent = new Intent(MoreActivity.this, SelectVideoActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, matching the add in initData.
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
