package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Checks a payee form field after every edit against its rule config (required, minimum and
 * maximum length) and reports the verdict with the field's error message ("" when valid).
 * An empty optional field is valid.
 */
public class TextFieldWatcher implements TextWatcher {

    /** Receives the verdict of each check. */
    public interface ValidationListener {
        void onValidated(boolean valid, String errorMessage);
    }

    private final boolean required;
    private final int minLength;
    private final int maxLength;
    private final String errorMessage;
    /** The field's label. */
    private final String label;
    private final ValidationListener listener;

    public TextFieldWatcher(boolean required, int minLength, int maxLength, String errorMessage, String label,
                            ValidationListener listener) {
        this.required = required;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.errorMessage = errorMessage;
        this.label = label;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s != null ? s.toString().trim() : "";
        boolean valid;
        if (TextUtils.isEmpty(text)) {
            valid = !required;
        } else {
            valid = text.length() >= minLength && (maxLength <= 0 || text.length() <= maxLength);
        }
        if (listener != null) {
            listener.onValidated(valid, valid ? "" : errorMessage);
        }
    }
}
