// Stand-in for Adobe Experience Platform Mobile SDK's TargetPrefetch: a location to prefetch.
package com.adobe.marketing.mobile;

public class TargetPrefetch {
    private final String name;
    private final TargetParameters targetParameters;

    public TargetPrefetch(String name, TargetParameters targetParameters) {
        this.name = name;
        this.targetParameters = targetParameters;
    }
}
