/*
 * Per-user preference store that reads the username, the session id, and per-authentication-method
 * tokens and Base64 secrets, and that copies older data in through migrateFrom when the user's
 * store starts empty.
 */
package secureprefs;

import android.content.Context;
import android.util.Base64;

import com.ts.common.internal.core.web.data.controlflow.authentication.AuthenticationMethodType;

import app.prefs.SharedPrefsStore;
import kdkj.strings.StringIndexer;

@Deprecated
public class AuthenticationStore extends SharedPrefsStore {
  private final String userId;

  public AuthenticationStore(Context context, String userId) {
    // The store name is a fixed prefix plus userId, so each user gets a separate store.
    super(context, StringIndexer._getString("8353") + userId);
    // Migration runs only while the store is empty, so existing data is not passed through
    // migrateFrom again.
    if (isEmpty2()) {
      migrateFrom(userId);
    }
    this.userId = userId;
  }

  private static String tokenKey(AuthenticationMethodType type) {
    return StringIndexer._getString("8354") + type.getName() + StringIndexer._getString("8355");
  }

  private static String secretKey(AuthenticationMethodType type) {
    return StringIndexer._getString("8356") + type.getName() + StringIndexer._getString("8357");
  }

  public void clear() {
    deletePrefs();
  }

  public String getUsername() {
    return getString(StringIndexer._getString("8358"));
  }

  public String getToken(AuthenticationMethodType type) {
    return getString(tokenKey(type));
  }

  public String getSessionId() {
    return getString(StringIndexer._getString("8359"));
  }

  public byte[] getSecret(AuthenticationMethodType type) {
    String secret = getString(secretKey(type));
    // Base64.decode dereferences its string, so call hasCredentials first when the secret may be
    // absent.
    return Base64.decode(secret, Base64.NO_WRAP);
  }

  public boolean hasCredentials(AuthenticationMethodType type) {
    String token = getString(tokenKey(type));
    String secret = getString(secretKey(type));
    // Both the token and the secret for the type must be present.
    return token != null && secret != null;
  }

  public boolean isEnabled() {
    return getBoolean2(StringIndexer._getString("8360"));
  }

}
