/*
 * Plain holder for one payment line. Six fields are fixed by the constructor, and the other five
 * are filled later through setters. Nothing is validated, and the amount is kept as text, so
 * formatting and parsing are left to callers.
 */
package app.list.model;

public class PaymentSummary {

    /**
     * Fields from sourceId to currency have getters only and cannot change after construction.
     */
    private String sourceId;
    private String sourceName;
    private String targetId;
    private String targetName;
    private String amount;
    private String currency;
    /**
     * The note, status, reference, type and code fields stay null until their setters are called.
     */
    private String note;
    private String status;
    private String reference;
    private String type;
    private String code;

    public PaymentSummary(String sourceId, String sourceName, String targetId, String targetName, String amount, String currency) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.targetId = targetId;
        this.targetName = targetName;
        this.amount = amount;
        this.currency = currency;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    /**
     * Setters overwrite without any check, so a later call replaces an earlier value, including
     * with null.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
