package com.ralvirio.mobile.domain_common.common;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum Constants$MfaView{
        BAU,
        AUTO_FILL
    }
