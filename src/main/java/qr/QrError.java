package qr;

import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;

/** A failed transmit QR login: the error, whether the user may retry it and whether a retry is offered. */
public class QrError {
    private final Throwable error;
    private boolean recoverable;
    private boolean showRetry;

    public QrError(Throwable error) {
        this.error = error;
    }

    /** An identity error the SDK marks as recoverable by the app. */
    public static boolean isRecoverableError(Throwable error) {
        return error instanceof IdentityServiceError
                && ((IdentityServiceError) error).getErrorCode() == ObdeVikErrorCode.ApplicationGeneratedRecoverableError;
    }

    public Throwable getError() { return error; }

    public boolean isRecoverable() { return recoverable; }

    public void setRecoverable(boolean recoverable) { this.recoverable = recoverable; }

    public boolean isShowRetry() { return showRetry; }

    public void setShowRetry(boolean showRetry) { this.showRetry = showRetry; }
}
