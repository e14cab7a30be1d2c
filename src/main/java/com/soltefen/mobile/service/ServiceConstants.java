/*
 * Declares a final class with no fields or methods.
 */
package com.soltefen.mobile.service;

public final class ServiceConstants {
}
