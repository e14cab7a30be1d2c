// Stand-in for Adobe Experience Platform Mobile SDK's AdobeCallback (no registry serves the SDK):
// the callback through which the SDK hands back a value.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
