package com.renvetro.mobile.framework.ui.views;

import android.text.Editable;

/**
 * Told the changes of an amount field after its own formatting has run, with the same callbacks
 * as a TextWatcher.
 */
public interface CitiAmountWatcher {

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
