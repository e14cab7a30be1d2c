package com.ralvirio.mobile.domain_common.common.model;

/** Told when a payment tooltip sheet is dismissed. */
public interface IPaymentToolTipListener {
    void onDismiss();
}
