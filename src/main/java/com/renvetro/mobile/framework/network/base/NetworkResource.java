/*
 * The private constructor leaves the two factories as the only way to build one. success keeps the
 * given data, even null, and error always keeps null. Each call makes its own State.
 */
package com.renvetro.mobile.framework.network.base;

/**
 * A network result handed to a screen: its state (success or error) and, on success, its data.
 */
public class NetworkResource<T> {

    private final State state;
    private final T data;

    private NetworkResource(State state, T data) {
        this.state = state;
        this.data = data;
    }

    public static <T> NetworkResource<T> success(T data) {
        return new NetworkResource<>(new State(true), data);
    }

    public static <T> NetworkResource<T> error() {
        return new NetworkResource<>(new State(false), null);
    }

    public State getState() {
        return state;
    }

    public T getData() {
        return data;
    }

    public static class State {
        private final Boolean success;

        State(Boolean success) {
            this.success = success;
        }

        /**
         * Both factories pass a non-null value, so this is true or false, never null.
         */
        public Boolean isSuccess() {
            return success;
        }
    }
}
