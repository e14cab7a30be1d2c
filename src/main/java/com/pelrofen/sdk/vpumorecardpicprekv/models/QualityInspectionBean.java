/*
 * Mirrors the inspection report's JSON so Gson can fill it; with Gson's default naming, the
 * snake_case field names are the JSON keys. detect_risk holds risk_type, a list of strings, and
 * risk_details, which holds one verdict for each of blurry, integrity, light_spot and style. The
 * four check classes add nothing to CheckBean, so each reads the same result and confidence keys.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.models;

import java.util.List;

/**
 * The quality inspection (attack detection) report, read with Gson: the risks found, a verdict
 * with its confidence for each check, and the crop's style and integrity texts.
 */
public class QualityInspectionBean {

    /**
     * Stays null when the JSON has no detect_risk key, as do the other object, list and string
     * fields here, so test each level before chaining getters.
     */
    private DetectRiskBean detect_risk;
    private String crop_image_style;
    private String crop_image_integrity;

    public DetectRiskBean getDetect_risk() {
        return detect_risk;
    }

    public String getCrop_image_style() {
        return crop_image_style;
    }

    public String getCrop_image_integrity() {
        return crop_image_integrity;
    }

    public void setCrop_image_integrity(String crop_image_integrity) {
        this.crop_image_integrity = crop_image_integrity;
    }

    public static class DetectRiskBean {
        private RiskDetailsBean risk_details;
        private List<String> risk_type;

        public RiskDetailsBean getRisk_details() {
            return risk_details;
        }

        public List<String> getRisk_type() {
            return risk_type;
        }

        public static class RiskDetailsBean {
            private BlurryBean blurry;
            private IntegrityBean integrity;
            private LightSpotBean light_spot;
            private StyleBean style;

            public BlurryBean getBlurry() {
                return blurry;
            }

            public IntegrityBean getIntegrity() {
                return integrity;
            }

            public LightSpotBean getLight_spot() {
                return light_spot;
            }

            public StyleBean getStyle() {
                return style;
            }

            /** One check's verdict and its confidence. */
            public static class CheckBean {
                private String result;
                /**
                 * This is a primitive, so a missing confidence reads as 0.0 and cannot be told
                 * apart from an explicit zero.
                 */
                private double confidence;

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public double getConfidence() {
                    return confidence;
                }
            }

            public static class BlurryBean extends CheckBean {
            }

            public static class IntegrityBean extends CheckBean {
            }

            public static class LightSpotBean extends CheckBean {
            }

            public static class StyleBean extends CheckBean {
            }
        }
    }
}
