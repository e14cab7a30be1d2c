/*
 * Declares a nested two-value Mode enum, Single or Multiple.
 */
package com.renvetro.mobile.framework.ui.swiperView.util;

public class Attributes {

    public enum Mode {
        Single,
        Multiple
    }
}
