/*
 * Runtime-retained qualifier annotation, used to tell apart injected bindings of the same type.
 */
package com.zennotor.util.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
