/*
 * Leaves out the level and tag parts, because Logcat shows both on its own.
 */
package com.zennotor.vcc.android.logging

class LogcatFormatter : LiveBankFormatter() {

    override fun logPartLevel(level: String?) = ""

    override fun logPartTag(tag: String?) = ""

}
