/*
 * Contract for a consent screen: supply its text, then handle Continue.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

internal interface ConsentContentProvider {
    fun onContinue()
    fun getContent(): ClientAdvisorContent
}
