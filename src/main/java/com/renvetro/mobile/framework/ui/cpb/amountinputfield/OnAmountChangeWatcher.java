package com.renvetro.mobile.framework.ui.cpb.amountinputfield;

import android.text.Editable;

/** Told the text changes of an amount field, as a TextWatcher is. */
public interface OnAmountChangeWatcher {

    void afterTextChanged(Editable s);

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);
}
