/*
 * Shows one web page under a title bar. intentMethod reads the "title" and "url" extras, both from
 * onCreate and from onNewIntent, so a reused instance shows the new page. It sets the title, makes
 * the back button finish the activity, enables JavaScript and keeps link navigation inside this
 * WebView. A loading dialog stays up until onPageFinished hides it.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LogUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class H5WebViewActivity extends AppCompatActivity {


    TitleBarView mIdTitleBar;

    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5webview);
        initView();
        intentMethod(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Setup reruns with the new intent's extras, which resets the title and loads its url in
        // the existing WebView.
        intentMethod(intent);
    }

    private void intentMethod(Intent intent) {
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        LogUtil.d("H5WebViewActivity", mUrl);
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        // Shown before loading starts; the only place that hides it is onPageFinished, so a page
        // that never finishes leaves it up.
        LoadingDialog.show(H5WebViewActivity.this, LoadingDialog.DialogType.CENTER, false, "");
        mWebView.getSettings().setJavaScriptEnabled(true);//可用JS
        mWebView.setWebViewClient(new WebViewClient()//WebViewClient帮助WebView去处理一些页面控制和请求通知
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
                // 则必须返回true

                //- 返回false， 默认情况下， 由WebView接受网页参数和重定向
                //- 返回true， 则由应用程序处理对网页的请求

                // 此处加载URL 调用webView.loadUrl(url); 取得该网页的控制权 所以返回true
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);//加载webView的网址
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        // Must run before intentMethod, which uses both views.
        mWebView = findViewById(R.id.webView);
    }
}
