package com.renvetro.mobile.framework.ota.model;

/** The "versions" part of the OTA rule; nothing reads into it yet. */
public class Versions {
}
