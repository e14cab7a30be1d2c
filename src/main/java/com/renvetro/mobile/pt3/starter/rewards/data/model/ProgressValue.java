/*
 * Holds one int for data binding: setValue stores it and notifies observers bound to getValue, so
 * bound views refresh.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ProgressValue extends BaseObservable {
    private int mValue;

    @Bindable
    public int getValue() {
        return mValue;
    }

    public void setValue(int progressValue) {
        mValue = progressValue;
        // generated binding id of the "value" property
        notifyPropertyChanged(25);
    }
}
