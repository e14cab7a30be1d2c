package services;

/**
 * Whether the signed-on customer's segment is eligible for the segment's offer backgrounds.
 */
public interface SegmentEligibility {

    boolean isEligible();
}
