// Stand-in for the com.xinqidian.adcommon library, which no registry serves: the feedback screen.
// No feedback server exists here, so a non-empty text is accepted with a toast and the screen
// closes; an empty text is refused.
package com.xinqidian.adcommon.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.xinqidian.adcommon.R;
import com.xinqidian.adcommon.databinding.ActivityFeedbackBinding;
import com.xinqidian.adcommon.util.ToastUtils;

public class FeedBackActivity extends AppCompatActivity {

    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.feedbackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvFeedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.etFeedbackContent.getText().toString().trim())) {
                    ToastUtils.show("请输入反馈内容");
                } else {
                    ToastUtils.show("提交成功，感谢您的反馈");
                    finish();
                }
            }
        });
    }
}
