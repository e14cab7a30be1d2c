// Stand-in for the Transmit Security mobile SDK's JsMarshallingProxy (com.ts.mobile.tarsusmarshal; no registry serves the SDK).
// Called members only: a Java proxy of a JS object hands back the wrapped object.
package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8Object;

public interface JsMarshallingProxy {

    V8Object getUnderlyingJsObject();
}
