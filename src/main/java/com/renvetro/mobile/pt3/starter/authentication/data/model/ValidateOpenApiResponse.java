/*
 * Extends AccountDetails2 with three reply parts: a control flow id, a list of field errors, and a
 * nested application bean. The bean tree runs from LiabilitiesApplicationValidationResponseBean to
 * ApplicantDetailsBean to NameBean. Each link is null until set, so reading the given name takes
 * three null checks. A second control flow id sits inside the bean as mControlFlowId; the two are
 * separate fields, and nothing here keeps them equal.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

import java.util.List;

/**
 * Reply of the FCO application validation: the control flow id, field errors and the application bean.
 */
public class ValidateOpenApiResponse extends AccountDetails2 {
    private String controlFlowId;
    /**
     * Each entry pairs a field name with a reason code. The list is null until set and is returned
     * without copying.
     */
    private List<FieldLevelError> fieldLevelErrors;
    private LiabilitiesApplicationValidationResponseBean liabilitiesApplicationValidationResponseBean;

    public String getControlFlowId() {
        return controlFlowId;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public List<FieldLevelError> getFieldLevelErrors() {
        return fieldLevelErrors;
    }

    public void setFieldLevelErrors(List<FieldLevelError> fieldLevelErrors) {
        this.fieldLevelErrors = fieldLevelErrors;
    }

    public LiabilitiesApplicationValidationResponseBean getLiabilitiesApplicationValidationResponseBean() {
        return liabilitiesApplicationValidationResponseBean;
    }

    public void setLiabilitiesApplicationValidationResponseBean(LiabilitiesApplicationValidationResponseBean liabilitiesApplicationValidationResponseBean) {
        this.liabilitiesApplicationValidationResponseBean = liabilitiesApplicationValidationResponseBean;
    }

    /**
     * Both strings are opaque here; this class does not map a reasonCode to any text.
     */
    public static class FieldLevelError {
        private String fieldName;
        private String reasonCode;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getReasonCode() {
            return reasonCode;
        }

        public void setReasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
        }
    }

    public static class LiabilitiesApplicationValidationResponseBean {
        /**
         * The m prefix carries into getmControlFlowId and setmControlFlowId.
         */
        private String mControlFlowId;
        /**
         * A primitive, so it reads false when never set, which cannot be told apart from an
         * explicit false.
         */
        private boolean registeredOnlineBankingUserFlag;
        private ApplicantDetailsBean applicantDetails;

        public String getmControlFlowId() {
            return mControlFlowId;
        }

        public void setmControlFlowId(String mControlFlowId) {
            this.mControlFlowId = mControlFlowId;
        }

        public boolean isRegisteredOnlineBankingUserFlag() {
            return registeredOnlineBankingUserFlag;
        }

        public void setRegisteredOnlineBankingUserFlag(boolean registeredOnlineBankingUserFlag) {
            this.registeredOnlineBankingUserFlag = registeredOnlineBankingUserFlag;
        }

        public ApplicantDetailsBean getApplicantDetails() {
            return applicantDetails;
        }

        public void setApplicantDetails(ApplicantDetailsBean applicantDetails) {
            this.applicantDetails = applicantDetails;
        }
    }

    public static class ApplicantDetailsBean {
        /**
         * The only member; a null nameBean means no name was set.
         */
        private NameBean nameBean;

        public NameBean getNameBean() {
            return nameBean;
        }

        public void setNameBean(NameBean nameBean) {
            this.nameBean = nameBean;
        }
    }

    /**
     * Given name and surname are kept apart and are never joined here.
     */
    public static class NameBean {
        private String givenName;
        private String surname;

        public String getGivenName() {
            return givenName;
        }

        public void setGivenName(String givenName) {
            this.givenName = givenName;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }
    }
}
