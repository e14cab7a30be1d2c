package com.renvetro.mobile.framework.ui.cpb;

import android.text.Editable;

/** Told the text changes of a design-system text field, as a TextWatcher is. */
public interface OnTextWatcher {

    void afterTextChanged(Editable s);

    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);
}
