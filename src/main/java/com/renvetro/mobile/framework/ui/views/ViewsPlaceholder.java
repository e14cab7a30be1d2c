/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.renvetro.mobile.framework.ui.views;

public final class ViewsPlaceholder {
}
