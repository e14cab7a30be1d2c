/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr;

public final class ScanQRCodeHolder {}
