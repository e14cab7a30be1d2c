// Stand-in for the device-profiling SDK's handle of one profiling run (no registry serves the SDK):
// it carries the run's session id and, once done, its result.
package com.tortazo.dalsalio;

public class TMXProfilingHandle {

    public static class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        public Result(String sessionID, TMXStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() {
            return sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }

    private final String sessionID;

    TMXProfilingHandle(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }
}
