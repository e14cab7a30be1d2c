package com.soltefen.mobile.event.process.handlers;

import java.util.Collection;
import java.util.Locale;

public final class RepeatedActionConfig {
    public final boolean enabled;
    public final int repeatedActionTrigger;
    public final int triggerTimeframeMs;
    public final int percent;
    public final Collection<String> actionTargets;

    public RepeatedActionConfig(boolean enabled,
                         int repeatedActionTrigger,
                         int triggerTimeframeMs,
                         int percent,
                         Collection<String> actionTargets) {
        this.enabled = enabled;
        // At least 2, so 0 or 1 becomes 2. The other values are stored unchecked.
        this.repeatedActionTrigger = Math.max(repeatedActionTrigger, 2);
        this.triggerTimeframeMs = triggerTimeframeMs;
        this.percent = percent;
        this.actionTargets = actionTargets;
    }

    @Override
    public String toString() {
        // actionTargets is left out of the string form.
        return String.format(Locale.getDefault(), "[enabled : %b; repeatedActionTrigger : %d; triggerTimeframeMs : %d; percent : %d]",
               this.enabled,this.repeatedActionTrigger,this.triggerTimeframeMs,this.percent);
    }
}
