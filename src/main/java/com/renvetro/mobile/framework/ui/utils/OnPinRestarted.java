package com.renvetro.mobile.framework.ui.utils;

/** Told when the pin field is cleared for the user to type again. */
public interface OnPinRestarted {

    void restartedToType();
}
