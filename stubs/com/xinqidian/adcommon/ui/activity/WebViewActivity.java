// Stand-in for the com.xinqidian.adcommon library, which no registry serves: shows the page of
// the extra "url" under the extra "title", with a back button.
package com.xinqidian.adcommon.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;

import com.xinqidian.adcommon.R;
import com.xinqidian.adcommon.databinding.ActivityNewWebviewBinding;

public class WebViewActivity extends AppCompatActivity {

    private ActivityNewWebviewBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_webview);
        binding.webTitle.setText(getIntent().getStringExtra("title"));
        binding.webBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links open inside this WebView rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
