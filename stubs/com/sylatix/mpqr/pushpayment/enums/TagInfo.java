// Stand-in for the MPQR SDK's tag description (Mastercard push payment QR core SDK, not served by any
// registry here): the two-digit EMV QR tag of a PPTag or TemplateTag constant.
package com.sylatix.mpqr.pushpayment.enums;

public interface TagInfo {
    String getTag();
}
