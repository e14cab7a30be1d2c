/*
 * A mutable holder with getters only, filled solely through its nested Builder, which writes the
 * private fields directly. Fields never set stay null for text and false for the flags.
 */
package payee;

/**
 * What the save-payee result shows after a payment to a new payee: the payee, its account and
 * bank, and how the payment was scheduled. Built with {@link Builder}.
 */
public class SavePayeeSuccessData {

    private String nickname;
    private boolean recurring;
    private String transferMode;
    private String payeeType;
    private String referenceNumber;
    private String sourceAccountId;
    private String issuerCode;
    private String payeeName;
    private String accountNumber;
    private boolean favourite;
    private boolean international;
    private String bankCode;
    private String payeeCategory;

    public String getNickname() { return nickname; }

    public boolean isRecurring() { return recurring; }

    public String getTransferMode() { return transferMode; }

    public String getPayeeType() { return payeeType; }

    public String getReferenceNumber() { return referenceNumber; }

    public String getSourceAccountId() { return sourceAccountId; }

    public String getIssuerCode() { return issuerCode; }

    public String getPayeeName() { return payeeName; }

    public String getAccountNumber() { return accountNumber; }

    public boolean isFavourite() { return favourite; }

    public boolean isInternational() { return international; }

    public String getBankCode() { return bankCode; }

    public String getPayeeCategory() { return payeeCategory; }

    /**
     * Wraps one SavePayeeSuccessData from the moment it is created; every setter writes straight
     * into that object and returns this builder so calls can chain.
     */
    public static class Builder {
        /**
         * The only instance this builder ever fills and hands out; it never creates a second one.
         */
        private final SavePayeeSuccessData data = new SavePayeeSuccessData();

        /**
         * Same as new Builder(); each call starts from a fresh, empty result.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setNickname(String nickname) { data.nickname = nickname; return this; }

        public Builder setRecurring(boolean recurring) { data.recurring = recurring; return this; }

        public Builder setTransferMode(String transferMode) { data.transferMode = transferMode; return this; }

        public Builder setPayeeType(String payeeType) { data.payeeType = payeeType; return this; }

        public Builder setReferenceNumber(String referenceNumber) { data.referenceNumber = referenceNumber; return this; }

        public Builder setSourceAccountId(String sourceAccountId) { data.sourceAccountId = sourceAccountId; return this; }

        public Builder setIssuerCode(String issuerCode) { data.issuerCode = issuerCode; return this; }

        public Builder setPayeeName(String payeeName) { data.payeeName = payeeName; return this; }

        public Builder setAccountNumber(String accountNumber) { data.accountNumber = accountNumber; return this; }

        public Builder setFavourite(boolean favourite) { data.favourite = favourite; return this; }

        public Builder setInternational(boolean international) { data.international = international; return this; }

        public Builder setBankCode(String bankCode) { data.bankCode = bankCode; return this; }

        public Builder setPayeeCategory(String payeeCategory) { data.payeeCategory = payeeCategory; return this; }

        /**
         * Returns the same object on every call, so a setter used after build, or a second build,
         * changes the object already handed out; take a new builder for each result.
         */
        public SavePayeeSuccessData build() {
            return data;
        }
    }
}
