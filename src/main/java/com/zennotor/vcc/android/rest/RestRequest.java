package com.zennotor.vcc.android.rest;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * The body of every LiveBank REST call: the request identifiers and the call's argument. Gson
 * skips the transient data; prepare stores it as JSON in serializedArgument instead, so on the
 * wire the argument is a JSON string inside the envelope. Declared in Java so Kotlin callers can
 * use property syntax (request.data, request.requestIdentifiers) or the accessors.
 */
public final class RestRequest<T> {
    private final transient T data;

    private RequestIdentifiers requestIdentifiers = new RequestIdentifiers();

    private String serializedArgument = "";

    public RestRequest(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public RequestIdentifiers getRequestIdentifiers() {
        return requestIdentifiers;
    }

    public void setRequestIdentifiers(RequestIdentifiers requestIdentifiers) {
        this.requestIdentifiers = requestIdentifiers;
    }

    public String getSerializedArgument() {
        return serializedArgument;
    }

    public void prepare(Gson gson) {
        serializedArgument = gson.toJson(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RestRequest)) return false;
        return Objects.equals(data, ((RestRequest<?>) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }

    @Override
    public String toString() {
        return "RestRequest(data=" + data + ")";
    }
}
