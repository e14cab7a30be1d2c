/*
 * Response type with one empty nested class and no fields of its own.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CMOWSPValidationResponse {

    public static class OWSPValidationResponse {
    }
}
