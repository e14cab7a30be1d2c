package viewmodel;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

import io.reactivex.rxjava3.functions.Action;
import app.mfa.MfaPresenter;

/**
 * The local mutual fund OTP screen: runs the OTP step of the given flow through the MfaPresenter
 * (LmfOtpModule builds it with one).
 */
public class LMFOTPViewModel extends BaseViewModel {
    private final MfaPresenter presenter;

    public LMFOTPViewModel(MfaPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The three callbacks are success, error and failure, in the order sendCode takes them.
     */
    public void startOtpFlow(String flow, Action onSuccess, Action onError, Action onFailure) {
        presenter.sendCode(flow, onSuccess, e -> onError.run(), onFailure);
    }
}
