package auth.api;

import app.bridge.KeyValueStore2;

public interface SessionState {
   void reset();

   void setEnabled(boolean z);

   boolean isReady();

   boolean isEnabled();

   boolean isAllowed(String str);

   /**
    * getAttempts and getRetryCount are declared separately; nothing here says they return the same
    * count.
    */
   int getAttempts();

   void setValue(String str);

   boolean isLocked();

   int getRetryCount();

   void onAccessBlocked();

   /** Login is blocked for the user, or the allowed attempts are used up. */
   boolean isLoginRestricted();

   /** The user may still try to log in. */
   boolean isEligibleToLogin();

   /** The session's key-value params (values kept for the requests of this session). */
   KeyValueStore2 getParams();

   /** Prepares the lockout state for the paired user before a sign-on. */
   void initSessionState();

   /** Marks, in the session params, that the saved user id was migrated. */
   default void setUserIdMigrated(boolean migrated) {
      getParams().put("isUserIdMigrated", migrated);
   }
}
