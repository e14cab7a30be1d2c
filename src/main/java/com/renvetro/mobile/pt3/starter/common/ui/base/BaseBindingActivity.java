/*
 * Activity base that applies the app theme and then asks the subclass for its data binding during
 * onCreate.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.os.Bundle;

import app.logging2.Logger2;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

public abstract class BaseBindingActivity<V extends CommonBaseViewModel, T extends ViewDataBinding>
        extends BaseActivity {

  private T binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ThemeManager.setTheme(this);
    try {
      // If setupDataBinding throws, the error is logged, binding stays null and onCreate still
      // completes.
      binding = setupDataBinding();
    } catch (Exception ex) {
      Logger2.error("Exception while setupDataBinding");
    }
  }

    protected abstract T setupDataBinding();
}
