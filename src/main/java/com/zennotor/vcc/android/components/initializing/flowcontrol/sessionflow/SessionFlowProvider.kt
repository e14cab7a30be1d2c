/*
 * Declares a factory from session mode to session flow whose signature fits the function parameter
 * of SessionProvider.initialize.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow

interface SessionFlowProvider {
    fun getSessionFlow(sessionMode: SessionProvider.SessionMode): SessionFlow
}
