/*
 * Detailed view of one transaction, reached through a single TransactionDetailedViewResponse. That
 * object holds flat String fields for ids, names, codes, remarks and status. It also holds nested
 * objects for the beneficiary bank, creditor proxy ids, and the original creditor, credit account
 * and transaction, plus a list of beneficiary address lines. Apart from two setters on the detail
 * object and the top-level setter, everything is read-only, and any nested object or list may be
 * null when not assigned.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMTransactionDetailsResponse {
    private TransactionDetailedViewResponse transactionDetailedViewResponse;

    public TransactionDetailedViewResponse getTransactionDetailedViewResponse() {
        return transactionDetailedViewResponse;
    }

    /**
     * Replaces the whole detail object; the caller's instance is stored, not copied.
     */
    public void setTransactionDetailedViewResponse(TransactionDetailedViewResponse transactionDetailedViewResponse) {
        this.transactionDetailedViewResponse = transactionDetailedViewResponse;
    }



    /**
     * Top-level detail record. Its types are nested inside it, so outside code names them as
     * TransactionDetailedViewResponse.X.
     */
    public static class TransactionDetailedViewResponse {
        /**
         * Each entry holds one address line, so a multi-line address arrives as a list like ["Line
         * one", "Line two"] in list order.
         */
        private List<CMTransactionDetailsResponse.TransactionDetailedViewResponse.BeneficiaryAddress> beneficiaryAddress;
        /**
         * Bank name, display account number and full name of the receiving side.
         */
        private BeneficiaryBankDetails beneficiaryBankDetails;
        private String categoryPurposeCode;
        /**
         * Creditor proxy id type and value; originalCreditorDetails holds the matching values tied
         * to the original transaction.
         */
        private CreditorDetails creditorDetails;
        /**
         * Identification and its type are separate Strings, so the type must be read to interpret
         * the identification.
         */
        private String creditorIdentification;
        private String creditorIdentificationType;
        private String creditorReferenceNo;
        private String customerName;
        private String endToEndIdentification;
        /**
         * Has bank name and display account number like BeneficiaryBankDetails, but is a different
         * class without fullName.
         */
        private OriginalCreditAccountDetails originalCreditAccountDetails;
        private OriginalCreditorDetails originalCreditorDetails;
        private String originalDebtorName;
        private OriginalTransactionDetails originalTransactionDetails;
        private String paymentType;
        private String remarks;
        private String reqTransactionCode;
        /**
         * Has a setter, like reqTransactionCode, so both can be changed after the object is
         * filled.
         */
        private String reqTransactionReferenceNumber;
        private String transactionDescription;
        private String transactionIdentifier;
        /**
         * Text only; no reversal state is derived from it here.
         */
        private String transactionReversalDescription;
        private String transactionStatus;

        public List<CMTransactionDetailsResponse.TransactionDetailedViewResponse.BeneficiaryAddress> getBeneficiaryAddress() {
            return beneficiaryAddress;
        }

        public BeneficiaryBankDetails getBeneficiaryBankDetails() {
            return beneficiaryBankDetails;
        }

        public String getCategoryPurposeCode() {
            return categoryPurposeCode;
        }

        public CreditorDetails getCreditorDetails() {
            return creditorDetails;
        }

        public String getCreditorIdentification() {
            return creditorIdentification;
        }

        public String getCreditorIdentificationType() {
            return creditorIdentificationType;
        }

        public String getCreditorReferenceNo() {
            return creditorReferenceNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getEndToEndIdentification() {
            return endToEndIdentification;
        }

        public OriginalCreditAccountDetails getOriginalCreditAccountDetails() {
            return originalCreditAccountDetails;
        }

        public OriginalCreditorDetails getOriginalCreditorDetails() {
            return originalCreditorDetails;
        }

        public String getOriginalDebtorName() {
            return originalDebtorName;
        }

        public OriginalTransactionDetails getOriginalTransactionDetails() {
            return originalTransactionDetails;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getReqTransactionCode() {
            return reqTransactionCode;
        }

        public String getReqTransactionReferenceNumber() {
            return reqTransactionReferenceNumber;
        }

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }

        public String getTransactionReversalDescription() {
            return transactionReversalDescription;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public void setReqTransactionCode(String reqTransactionCode) {
            this.reqTransactionCode = reqTransactionCode;
        }

        public void setReqTransactionReferenceNumber(String reqTransactionReferenceNumber) {
            this.reqTransactionReferenceNumber = reqTransactionReferenceNumber;
        }



        /**
         * Reference number and remarks of the original transaction, both as text.
         */
        public static class OriginalTransactionDetails {
            private String transactionReferenceNumber;
            private String transactionRemarks;

            public String getTransactionReferenceNumber() {
                return transactionReferenceNumber;
            }

            public String getTransactionRemarks() {
                return transactionRemarks;
            }

        }



        /**
         * Name plus proxy id type and value for the original creditor; the type tells how to read
         * the value.
         */
        public static class OriginalCreditorDetails {
            private String originalCreditorName;
            private String originalCreditorProxyIdType;
            private String originalCreditorProxyIdValue;

            public String getOriginalCreditorName() {
                return originalCreditorName;
            }

            public String getOriginalCreditorProxyIdType() {
                return originalCreditorProxyIdType;
            }

            public String getOriginalCreditorProxyIdValue() {
                return originalCreditorProxyIdValue;
            }

        }



        /**
         * Bank name and display account number of the original credit account.
         */
        public static class OriginalCreditAccountDetails {
            private String bankName;
            private String displayAccountNumber;

            public String getBankName() {
                return bankName;
            }

            public String getDisplayAccountNumber() {
                return displayAccountNumber;
            }

        }



        /**
         * Creditor proxy id as a type/value pair; neither is checked against the other.
         */
        public static class CreditorDetails {
            private String creditorProxyIdType;
            private String creditorProxyIdValue;

            public String getCreditorProxyIdType() {
                return creditorProxyIdType;
            }

            public String getCreditorProxyIdValue() {
                return creditorProxyIdValue;
            }

        }



        /**
         * Receiving bank details. It shares two field names with OriginalCreditAccountDetails but
         * is a distinct type, so values must be copied field by field to move between them.
         */
        public static class BeneficiaryBankDetails {
            private String bankName;
            private String displayAccountNumber;
            private String fullName;

            public String getBankName() {
                return bankName;
            }

            public String getDisplayAccountNumber() {
                return displayAccountNumber;
            }

            public String getFullName() {
                return fullName;
            }

        }



        /**
         * Holds a single address line; the order of lines comes only from list position.
         */
        public static class BeneficiaryAddress {

            private String addressLine;

            public String getAddressLine() {
                return addressLine;
            }

        }
    }
}
