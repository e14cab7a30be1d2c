/*
 * Writes an ErrorDialogHandler straight into a PayRefreshCardsAdhocFragment's errorMessageHelper
 * field, replacing any earlier value without a null check.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.payment.qr.ErrorDialogHandler;
import injection.FieldInjector;

public final class PayRefreshCardsAdhocFragmentMembersInjector implements FieldInjector<PayRefreshCardsAdhocFragment> {

  public static void injectErrorMessageHelper(PayRefreshCardsAdhocFragment instance, ErrorDialogHandler errorMessageHelper
  ) {
    instance.errorMessageHelper = errorMessageHelper;
  }
}
