/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents.SDUIWrapperClass

class Label
