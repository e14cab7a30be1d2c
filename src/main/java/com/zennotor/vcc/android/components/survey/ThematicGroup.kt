/*
 * Contract requiring implementers to expose a read-only name string.
 */
package com.zennotor.vcc.android.components.survey

interface ThematicGroup {
    val name: String
}
