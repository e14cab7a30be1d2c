package com.ralvirio.mobile.domain_common.ixtenex.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * This is a plain mutable holder. Fields start at Java defaults, so url, fragment, arguments,
 * label, tag and customerTypes may be null.
 */
public class LinkDetails {
    public enum LinkType {
        NATIVE, HYBRID, DYNAMIC, CUST_SPECIFIC;
    }

    public enum CustomerType {
        MRC, CO;
    }

    public String url;
    public String title;
    public Fragment fragment;
    public Bundle arguments;
    public LinkType linkType;
    public String label;

    public String tag;

    public boolean isExternal; //Decides whether the link is internal or external action
    public CustomerType[] customerTypes;

    public boolean isEnabled; //Decides whether the link is enabled
    public boolean isVisible; //Decides whether the link is visible

    /**
     * These are set to false explicitly, which is also the boolean default.
     */
    public boolean isHidden = false;
    /** Whether the link was opened before sign-on. */
    public boolean isPreLogin;
    public boolean isSelected = false;

    // Where the link came from, its action and its type, as the dashboard reads them.
    public String source;
    public String action;
    public String type;
    /** The flow a deep link asks for (read by the login home screen). */
    public String flowType;

    /** A link waiting for data (fetched under pendingKey) before it runs (read by the dashboard navigator). */
    public boolean pending;
    public String pendingKey;
    /** A link that goes through the session-level interdiction screen named weltetecScreenName first. */
    public boolean sessionInterdiction;
    public String weltetecScreenName;
}
