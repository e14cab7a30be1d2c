// Stand-in for com.google.errorprone.annotations.ResultIgnorabilityUnspecified (Error Prone annotations;
// the served error_prone_annotations versions do not have it). Marker only, no behaviour.
package com.google.errorprone.annotations;

import static java.lang.annotation.ElementType.CONSTRUCTOR;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PACKAGE;
import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.CLASS;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

@Documented
@Target({CONSTRUCTOR, METHOD, PACKAGE, TYPE})
@Retention(CLASS)
public @interface ResultIgnorabilityUnspecified {}
