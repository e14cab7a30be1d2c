/*
 * Tags entries with the calling line number, class and method, such as "42: com.example.Foo.bar".
 */
package com.zennotor.vcc.android.logging

abstract class LiveBankTree : BaseLiveBankTree() {

    override fun createStackElementTag(element: StackTraceElement): String {
        return "${element.lineNumber}: ${element.className}.${element.methodName}"
    }
}
