package app.rx;

import functions.Function5;

import app.selection2.AuthResponse;

import reactive.ResetPasswordOptionsScreen;
import reactive.Single;
import reactive.Single2;

public class RxTransformers {

    /**
     * Method reference adapts applyTransform to the transformer type used for AuthResponse
     * streams.
     */
    public static ResetPasswordOptionsScreen<AuthResponse, AuthResponse> provideTransformer() {
        return RxTransformers::applyTransform;
    }

    private static Single2 applyTransform(Single upstream) {
        return upstream.A((Function5<Throwable, Single>) Single::o);
    }
}
