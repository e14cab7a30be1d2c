package com.renvetro.mobile.framework.ui.utils;

import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;

/** Told the pin once all its digits are typed. */
public interface onPinCompleted {

    void onDone(String pinCode, PinCodeRoundView pinCodeRoundView);
}
