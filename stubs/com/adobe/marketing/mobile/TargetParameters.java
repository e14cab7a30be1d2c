// Stand-in for Adobe Experience Platform Mobile SDK's TargetParameters and its Builder.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the maps its Builder fills; unlike the Adobe SDK's class, which also keeps an order
 * and a product, this stub drops both.
 */
public final class TargetParameters {
    private final Map<String, String> parameters;
    private final Map<String, String> profileParameters;

    private TargetParameters(Builder builder) {
        parameters = builder.parameters;
        profileParameters = builder.profileParameters;
    }

    public static final class Builder {
        private final Map<String, String> parameters = new HashMap<>();
        private final Map<String, String> profileParameters = new HashMap<>();

        /** parameters */
        public Builder g(Map<String, String> values) {
            if (values != null) parameters.putAll(values);
            return this;
        }

        /** profileParameters */
        public Builder i(Map<String, String> values) {
            if (values != null) profileParameters.putAll(values);
            return this;
        }

        /** order: the stand-in keeps no order */
        public Builder h(Object order) {
            return this;
        }

        /** product: the stand-in keeps no product */
        public Builder f(Object product) {
            return this;
        }

        /** build */
        public TargetParameters e() {
            return new TargetParameters(this);
        }

        public TargetParameters build() {
            return e();
        }
    }
}
