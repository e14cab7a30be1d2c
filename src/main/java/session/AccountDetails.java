package session;

import com.ts.mobile.sdk.UIDeviceManagementSession;

/** The app's device management session for the identity SDK; the SDK calls no member of it. */
public class AccountDetails implements UIDeviceManagementSession {
}
