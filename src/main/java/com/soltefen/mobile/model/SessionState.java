/*
 * Declares a session's tag getter plus setters for status, session id and level.
 */
package com.soltefen.mobile.model;

import java.util.UUID;

public interface SessionState {

    String getTag();

    void setStatus(int status);

    void setSessionId(UUID sessionId);

    void setLevel(int pc);
}
