/*
 * Pairs a page title with its fragment. Both are fixed at construction because there are no
 * setters, and the fragment is held by reference, not created here.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import androidx.fragment.app.Fragment;

/**
 * A titled page of a fragment pager.
 */
public class ViewPagerFragmentList {
    private String name;
    private Fragment fragment;

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }
    public ViewPagerFragmentList(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
