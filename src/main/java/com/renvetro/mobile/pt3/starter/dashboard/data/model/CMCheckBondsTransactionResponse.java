/*
 * Read-only result of the bonds check holding two flags; both are primitives, so a flag never
 * assigned reads as false.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CMCheckBondsTransactionResponse {
    private boolean bondsTransactionEligibilityCheckFlag;
    private boolean eSellFlag;

    public boolean isBondsTransactionEligibilityCheckFlag() {
        return bondsTransactionEligibilityCheckFlag;
    }

    public boolean iseSellFlag() {
        return eSellFlag;
    }

}
