/*
 * Declares a final class with no fields or methods of its own.
 */
package com.zennotor.util.di.component;

public final class EmptyComponentHolder {
}
