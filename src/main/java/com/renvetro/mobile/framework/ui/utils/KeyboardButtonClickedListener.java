package com.renvetro.mobile.framework.ui.utils;

import com.renvetro.mobile.framework.ui.views.pin.KeyboardButtonEnum;

/** Told which key of the pin keyboard was tapped, and when its ripple has finished. */
public interface KeyboardButtonClickedListener {

    void onKeyboardClick(KeyboardButtonEnum keyboardButtonEnum);

    void onRippleAnimationEnd();
}
