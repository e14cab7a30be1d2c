/*
 * Carries an integer request type and an optional list of items for the request handlers.
 */
package com.soltefen.mobile.service;

import com.soltefen.mobile.event.process.EnabledProcessor;

import java.util.List;

/**
 * PACKAGE - mobile-sdk
 * FILENAME - ServiceRequest.java
 * <p/>
 * WHAT - generic service request containing request type and optional payload.
 */
public class ServiceRequest<D extends EnabledProcessor> {

    private final int requestType;
    /**
     * Null when built with the type-only constructor, so getItems can return null rather than an
     * empty list.
     */
    private final List<D> items;
    public static List<? extends EnabledProcessor> sharedItems;

    public ServiceRequest(int aRequestType) {
        requestType = aRequestType;
        items = null;
    }

    public List<D> getItems() {
        return items;
    }

    public int getRequestType() {
        return requestType;
    }

    public ServiceRequest(int aRequestType, List<D> aItems) {
        requestType = aRequestType;
        // The list is stored by reference, not copied.
        items = aItems;
    }



}
