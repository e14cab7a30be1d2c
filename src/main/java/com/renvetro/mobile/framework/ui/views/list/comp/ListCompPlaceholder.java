package com.renvetro.mobile.framework.ui.views.list.comp;

/**
 * The type List comp placeholder.
 */
public final class ListCompPlaceholder {
}
