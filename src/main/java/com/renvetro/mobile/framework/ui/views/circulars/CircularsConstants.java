/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvetro.mobile.framework.ui.views.circulars;

public final class CircularsConstants {


}
