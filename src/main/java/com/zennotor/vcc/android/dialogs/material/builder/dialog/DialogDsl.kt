package com.zennotor.vcc.android.dialogs.material.builder.dialog

/** Marks the dialog builder DSL, so nested builder blocks cannot reach an outer builder implicitly. */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class DialogDsl
