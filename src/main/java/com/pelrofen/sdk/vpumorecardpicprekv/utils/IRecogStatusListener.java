package com.pelrofen.sdk.vpumorecardpicprekv.utils;

/** Receives the outcome of a card recognition: the result JSON, or an error code. */
public interface IRecogStatusListener {

    void onRecognizeError(int code);

    void onRecognizeSuccess(String resultJson);
}
