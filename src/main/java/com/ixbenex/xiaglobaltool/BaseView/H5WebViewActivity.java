/*
 * Shows one web page under a title bar. The title and url come from intent extras, both on
 * creation and when an existing instance receives a new intent. intentMethod applies them, shows a
 * loading dialog and loads the url with JavaScript on. The dialog is hidden whenever a page
 * finishes loading.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LogUtil;

public class H5WebViewActivity extends AppCompatActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.webView)
    WebView mWebView;


    private String mUrl;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5webview);

        // Binding must follow setContentView, because intentMethod uses both bound views right
        // after.
        ButterKnife.bind(this);

        intentMethod(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentMethod(intent);
    }

    private void intentMethod(Intent intent) {

        String title = intent.getStringExtra("title");

        mUrl = intent.getStringExtra("url");

        LogUtil.d("H5WebViewActivity", mUrl);

        mIdTitleBar.setTitle(title);

        // The back button finishes the activity. Menu and title clicks do nothing.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
            @Override
            public void onMenuClick(View view) {

            }
            @Override
            public void onTitleClick(View view) {

            }
        });

        LmiotDialog.show(this);
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                view.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                LmiotDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);
    }
}
