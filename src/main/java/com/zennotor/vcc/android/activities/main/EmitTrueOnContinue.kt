package com.zennotor.vcc.android.activities.main

import jo.v_2

internal class EmitTrueOnContinue(private val emitter: v_2<Boolean>) : () -> Unit {
    override operator fun invoke() {
        // Always passes true. Nothing about the popup's state changes this value.
        emitter.a(true)
    }
}
