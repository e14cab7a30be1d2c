package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout sample_dashboard_overview_layout: its root only; it binds no variables.
 */
public abstract class SampleDashboardOverviewLayoutBinding extends ViewDataBinding {

  protected SampleDashboardOverviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
