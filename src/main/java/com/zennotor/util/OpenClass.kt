package com.zennotor.util

/**
 * Marks a class that tests may subclass (for an all-open compiler plugin).
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenClass
