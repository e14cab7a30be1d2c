package app.rx;

import io.reactivex.rxjava3.functions.Function;

import app.selection2.AuthResponse;

import reactive.ResetPasswordOptionsScreen;
import io.reactivex.rxjava3.core.Single;

public class RxTransformers {

    /**
     * Method reference adapts applyTransform to the transformer type used for AuthResponse
     * streams.
     */
    public static ResetPasswordOptionsScreen<AuthResponse, AuthResponse> provideTransformer() {
        return RxTransformers::applyTransform;
    }

    private static Single applyTransform(Single upstream) {
        return upstream.A((Function<Throwable, Single>) Single::o);
    }
}
