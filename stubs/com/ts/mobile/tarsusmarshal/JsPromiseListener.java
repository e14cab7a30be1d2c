// Stand-in for the Transmit Security mobile SDK's JsPromiseListener (com.ts.mobile.tarsusmarshal; no registry serves the SDK).
// Called members only: told when a JS promise settles, with the JS value.
package com.ts.mobile.tarsusmarshal;

public interface JsPromiseListener<T, E> {

    void accept(Object value);

    void reject(Object value);
}
