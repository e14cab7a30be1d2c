/*
 * Agent visibility role; isActive is true for both agent roles.
 */
package com.zennotor.vcc.android.business

enum class VccAgentVisibility {
    NONE,
    AGENT_HOST,
    AGENT_GUEST;

    fun isActive() = this != NONE
}
