// Stand-in for the MPQR SDK's TemplateTag (Mastercard push payment QR core SDK, not served by any
// registry here): sub-tags of a template that the app reads.
package com.sylatix.mpqr.pushpayment.enums;

public enum TemplateTag implements TagInfo {
    TAG_00_GLOBALLY_UNIQUE_IDENTIFIER("00");

    private final String tag;

    TemplateTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
