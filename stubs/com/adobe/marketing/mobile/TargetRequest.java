// Stand-in for Adobe Experience Platform Mobile SDK's TargetRequest: a location, its default
// content and the callback that receives the content.
package com.adobe.marketing.mobile;

public class TargetRequest extends TargetPrefetch {
    private final String defaultContent;
    private final AdobeCallback<String> contentCallback;

    public TargetRequest(String name, TargetParameters targetParameters, String defaultContent, AdobeCallback<String> contentCallback) {
        super(name, targetParameters);
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public AdobeCallback<String> getContentCallback() {
        return contentCallback;
    }
}
