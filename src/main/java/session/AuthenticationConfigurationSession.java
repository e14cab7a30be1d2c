package session;

import com.ts.mobile.sdk.UIAuthenticationConfigurationSession;

/** The app's authenticator configuration session for the identity SDK; the SDK calls no member of it. */
public class AuthenticationConfigurationSession implements UIAuthenticationConfigurationSession {
}
