/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

public final class FragmentPlaceholder {

}
