package session;

import com.ts.mobile.sdk.UIApprovalsSession;

/** The app's approvals session for the identity SDK; the SDK calls no member of it. */
public class ApprovalsSession implements UIApprovalsSession {
}
