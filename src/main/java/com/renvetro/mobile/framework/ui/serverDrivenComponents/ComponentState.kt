/*
 * Lists component states, each paired with its lowercase string in states.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents

enum class ComponentState(val states: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    DOWN("down"),
    LOCKED("locked"),
    LOADING("loading")
}
