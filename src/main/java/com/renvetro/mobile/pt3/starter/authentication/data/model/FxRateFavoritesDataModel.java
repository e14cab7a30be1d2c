/*
 * Holds two lists of currency pairs, one for buying and one for selling, each entry being a from
 * code, a to code and a rate. The two nested types have the same fields and accessors, but they
 * are distinct types, so a buy entry can't be added to the sell list without copying its fields.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Favourite currency pairs shown on the pre-login FX card; rates are filled in from the FX reply.
 */
public class FxRateFavoritesDataModel {
    private List<FxRateBuy> fxRateBuy;
    private List<FxRateSells> fxRateSells;

    public List<FxRateBuy> getFxRateBuy() {
        return fxRateBuy;
    }

    public void setFxRateBuy(List<FxRateBuy> fxRateBuy) {
        this.fxRateBuy = fxRateBuy;
    }

    public List<FxRateSells> getFxRateSells() {
        return fxRateSells;
    }

    public void setFxRateSells(List<FxRateSells> fxRateSells) {
        this.fxRateSells = fxRateSells;
    }

    /**
     * Serializable, unlike the outer class; rate is a primitive double, so an entry whose rate was
     * never set reads 0.0 rather than null.
     */
    public static class FxRateBuy implements Serializable {
        private String fromCurCode;
        private String toCurCode;
        private double rate;

        public String getFromCurCode() {
            return fromCurCode;
        }

        public void setFromCurCode(String fromCurCode) {
            this.fromCurCode = fromCurCode;
        }

        public String getToCurCode() {
            return toCurCode;
        }

        public void setToCurCode(String toCurCode) {
            this.toCurCode = toCurCode;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }

    /**
     * Same shape as FxRateBuy; the two lists are set and read independently, and either can be
     * null while the other is filled.
     */
    public static class FxRateSells implements Serializable {
        private String fromCurCode;
        private String toCurCode;
        private double rate;

        public String getFromCurCode() {
            return fromCurCode;
        }

        public void setFromCurCode(String fromCurCode) {
            this.fromCurCode = fromCurCode;
        }

        public String getToCurCode() {
            return toCurCode;
        }

        public void setToCurCode(String toCurCode) {
            this.toCurCode = toCurCode;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
