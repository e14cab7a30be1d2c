/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection;

public final class AccountSelectionHolder {}
