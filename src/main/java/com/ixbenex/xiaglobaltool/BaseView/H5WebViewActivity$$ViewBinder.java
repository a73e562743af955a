/*
 * Generated view binding for H5WebViewActivity. bind finds the title bar and web view by id in
 * source and fails with the quoted description if one is missing or has the wrong type. unbind
 * nulls both fields.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.ixbenex.xiaglobaltool.R;

public class H5WebViewActivity$$ViewBinder<T extends H5WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
        target.mIdTitleBar = (LmiotTitleBar) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mIdTitleBar = null;
        target.mWebView = null;
    }
}
