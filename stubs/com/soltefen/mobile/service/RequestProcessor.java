// Stand-in for the Glassbox session-recording SDK's RequestProcessor (com.soltefen.mobile.service), which
// no registry serves: here only its RequestContext, the agent metadata a service request carries.
// Called members only.
package com.soltefen.mobile.service;

public interface RequestProcessor {

    /** The agent metadata of a service request: its parameters and the session it belongs to. */
    interface RequestContext {

        Object getParams();

        String getSessionId();
    }
}
