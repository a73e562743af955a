/*
 * Connects the settings fragment's layout views to its fields and click handler. bind looks up
 * each id in source, casts the view to the field's declared type and stores it on target. Five of
 * the seven views also get a listener that forwards to target.onViewClicked, which then switches
 * on the view id. unbind nulls the same seven fields, so they read as null until the next bind.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixbenex.xiaglobaltool.R;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

public class BaseSettingFragment$$ViewBinder<T extends BaseSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single view variable is reused for each lookup. Each listener captures target, not
        // view, and receives the clicked view as p0, so reassigning view does not affect earlier
        // listeners.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView fails with it when the view has another type, so layout and field
        // types must stay in step.
        view = finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'");
        target.mIdUserLayout = (LinearLayout) finder.castView(view, R.id.id_user_layout, "field 'mIdUserLayout'");
        view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'");
        target.mImgUserLogo = (RoundedImageView) finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
        view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare' and method 'onViewClicked'");
        target.mIdBtShare = (MyNameDetailView) finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
        // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
        // main thread, so a fast double tap starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
        target.mIdBtUpdate = (MyNameDetailView) finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
        target.mIdServer = (MyNameDetailView) finder.castView(view, R.id.id_server, "field 'mIdServer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
        target.mIdBtExit = (TextView) finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
        target.mIdPrivate = (MyNameDetailView) finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The order matches bind. A field added there must be cleared here too, or the fragment
        // keeps a reference to the destroyed view.
        target.mIdUserLayout = null;
        target.mImgUserLogo = null;
        target.mIdBtShare = null;
        target.mIdBtUpdate = null;
        target.mIdServer = null;
        target.mIdBtExit = null;
        target.mIdPrivate = null;
    }
}
