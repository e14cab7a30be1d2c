/*
 * Empty supertype shared by the two preprocess response blocks; it declares no fields or methods.
 */
package com.renvetro.mobile.payment.transfer.crb.data.request;

public class CrbFxDetailsBase {
}
