/*
 * Supplies a SingleTransformer for AuthResponse streams whose error handler resumes with a Single
 * that fails with the same throwable, so downstream still receives the original error.
 */
package app.rx;

import io.reactivex.rxjava3.functions.Function;

import app.selection2.AuthResponse;

import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.core.Single;

public class RxTransformers {

    public static SingleTransformer<AuthResponse, AuthResponse> provideTransformer() {
        return RxTransformers::applyTransform;
    }

    private static Single applyTransform(Single upstream) {
        return upstream.onErrorResumeNext((Function<Throwable, Single>) Single::error);
    }
}
