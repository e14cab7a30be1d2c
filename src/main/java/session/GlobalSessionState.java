/*
 * Session state whose clearAll empties the stored values through the parent, which resets the
 * namespace to VISITOR, then sets it to GLOBAL.
 */
package session;

import app.bridge.ConfigSource;

public class GlobalSessionState extends SessionState implements ConfigSource {

    public GlobalSessionState(String type) {
        super(type);
    }


    @Override
    public void clearAll(){
        super.clearAll();
        super.removeKey("GLOBAL");
    }
}
