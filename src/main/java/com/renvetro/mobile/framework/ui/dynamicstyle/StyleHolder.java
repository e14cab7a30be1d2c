package com.renvetro.mobile.framework.ui.dynamicstyle;

/**
 * A style read once from the theme that can be applied to a view of type T.
 */
public interface StyleHolder<T> {

    void applyStyle(T obj);
}
