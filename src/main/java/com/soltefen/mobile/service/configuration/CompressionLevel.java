/*
 * Describes an image compression setting as a scale factor and a quality value.
 */
package com.soltefen.mobile.service.configuration;

public interface CompressionLevel {

    public int getScaleFactor();

    public int getQuality();
}
