/*
 * Butter Knife binder that finds AppMainActivity's frame layout and bottom navigation view in the
 * inflated layout, assigns them to its fields, and clears them on unbind.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.view.View;

import butterknife.ButterKnife;

import com.ixbenex.xiaglobaltool.R;

public class AppMainActivity$$ViewBinder<T extends AppMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references so the target no longer holds them after unbinding.
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
