/*
 * Activity base that builds its data binding in onCreate through the subclass's createBinding,
 * after BaseActivity's own onCreate has run.
 */
package com.renvetro.mobile.framework.common.ui.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;


public abstract class BaseBindingActivity<V extends BaseViewModel, T extends ViewDataBinding> extends BaseActivity {

    private T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();


    }



    protected abstract T createBinding();
}
