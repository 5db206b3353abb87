/*
 * Shows one image file: the path and the title come from the launching intent's "path" and "name"
 * extras, the file is decoded into ivImage, and the back control finishes the activity. While
 * alive it is kept in AdApplication.mActivity.
 */
package com.sytatec.recording.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.databinding.ActivityImageBinding;
import com.sytatec.recording.viewmodel.VipViewModel;
import com.xinqidian.adcommon.base.BaseActivity;

/**
 * 查看图片：显示 extra "path" 的图片，标题为 extra "name"。
 */
public class ImageActivity extends BaseActivity<ActivityImageBinding, VipViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_image;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        AdApplication.mActivity.add(this);
        // Light status bar icons here, unlike the help and login screens, over a transparent bar
        // with the content drawn beneath it.
        ImmersionBar.with(this).reset()
                .transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        binding.tvTitle.setText(getIntent().getStringExtra("name"));
        // If the file cannot be decoded, decodeFile returns null and no image is shown.
        binding.ivImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    protected void onDestroy() {
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
