package auth.api;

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
}
