package com.renvetro.mobile.pt3.services.identity.utility;

import io.reactivex.rxjava3.functions.Function;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;

import app.auth.ui.TransmitRequestType;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

public class IdentityErrorMapper {

    // Wraps ObdeVikError together with the policy it was raised under; other errors pass through.
    private static SingleSource mapError(TransmitRequestType mode, Throwable throwable) throws Throwable {
        if (throwable instanceof ObdeVikError) {
            final ObdeVikError error = (ObdeVikError) throwable;
            final IdentityServiceError identityError = new IdentityServiceError(error, mode);
            return Single.error(identityError);
        }
        return Single.error(throwable);
    }

    private static SingleSource applyErrorMapping(TransmitRequestType mode, io.reactivex.rxjava3.core.Single parent) {
        return parent.onErrorResumeNext((Function<Throwable, SingleSource>) e -> mapError(mode, e));
    }

    /**
     * The mode is captured once here. Every ObdeVikError the returned transformer wraps
     * carries that same policy, and other throwables keep no policy.
     */
    public static <T> SingleTransformer<T, T> identityErrorTransformer(TransmitRequestType mode) {
        return parent -> applyErrorMapping(mode, parent);
    }
}
