/*
 * Carries one row of the DataPurgingAuditTrial report on top of the fields in
 * ReportWebBaseSlimDto: identifiers, deletion statuses, dates and counts. Every field is set and
 * read through plain accessors with no checks, so any may be null, and toString prints them all
 * followed by the base class's text.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class DataPurgingAuditTrialSlimDTO extends ReportWebBaseSlimDto 
{
    private String ClientId;

    /**
     * Boxed Integer fields such as this one can be null; assigning a getter result to an int
     * unboxes it and throws NullPointerException on null.
     */
    private Integer DeletionCurrentRetentionPeriod;

    private Integer EntityAge;

    /**
     * java.util.Date is mutable and the accessors share the same instance, so changing a returned
     * Date changes this object.
     */
    private Date EntityDeletionEndTime;

    private Date EntityDeletionStartTime;

    /**
     * Statuses are free-form strings, stored and returned exactly as set.
     */
    private String EntityDeletionStatus;

    private Date EntityEndDate;

    private String EntityId;

    private String FilesDeletionStatus;

    private String LegalHoldId;

    private Integer SerialNumber;

    private String TypeOfDeletedData;

    public String getClientId() 
    {
        return this.ClientId;
    }

    public Integer getDeletionCurrentRetentionPeriod() 
    {
        return this.DeletionCurrentRetentionPeriod;
    }

    public Integer getEntityAge() 
    {
        return this.EntityAge;
    }

    public Date getEntityDeletionEndTime() 
    {
        return this.EntityDeletionEndTime;
    }

    public Date getEntityDeletionStartTime() 
    {
        return this.EntityDeletionStartTime;
    }

    public String getEntityDeletionStatus() 
    {
        return this.EntityDeletionStatus;
    }

    public Date getEntityEndDate() 
    {
        return this.EntityEndDate;
    }

    public String getEntityId() 
    {
        return this.EntityId;
    }

    public String getFilesDeletionStatus() 
    {
        return this.FilesDeletionStatus;
    }

    public String getLegalHoldId() 
    {
        return this.LegalHoldId;
    }

    public Integer getSerialNumber() 
    {
        return this.SerialNumber;
    }

    public String getTypeOfDeletedData() 
    {
        return this.TypeOfDeletedData;
    }

    public void setClientId(String value) 
    {
        this.ClientId = value;
    }

    /**
     * No range check: a negative or null period is stored as given.
     */
    public void setDeletionCurrentRetentionPeriod(Integer value) 
    {
        this.DeletionCurrentRetentionPeriod = value;
    }

    public void setEntityAge(Integer value) 
    {
        this.EntityAge = value;
    }

    /**
     * Stores the caller's Date without copying it; later changes by the caller show up here.
     */
    public void setEntityDeletionEndTime(Date value) 
    {
        this.EntityDeletionEndTime = value;
    }

    public void setEntityDeletionStartTime(Date value) 
    {
        this.EntityDeletionStartTime = value;
    }

    public void setEntityDeletionStatus(String value) 
    {
        this.EntityDeletionStatus = value;
    }

    public void setEntityEndDate(Date value) 
    {
        this.EntityEndDate = value;
    }

    public void setEntityId(String value) 
    {
        this.EntityId = value;
    }

    public void setFilesDeletionStatus(String value) 
    {
        this.FilesDeletionStatus = value;
    }

    public void setLegalHoldId(String value) 
    {
        this.LegalHoldId = value;
    }

    public void setSerialNumber(Integer value) 
    {
        this.SerialNumber = value;
    }

    public void setTypeOfDeletedData(String value) 
    {
        this.TypeOfDeletedData = value;
    }

    @Override
    public String toString()
    {
        // Field order here differs from declaration order, starting with SerialNumber; null fields
        // print as "null" and the base toString closes the text in nested brackets.
        return "DataPurgingAuditTrialSlimDTO: [SerialNumber: " + this.SerialNumber + ", EntityDeletionStartTime: " + this.EntityDeletionStartTime + ", EntityDeletionEndTime: " + this.EntityDeletionEndTime + ", TypeOfDeletedData: " + this.TypeOfDeletedData + ", EntityId: " + this.EntityId + ", ClientId: " + this.ClientId + ", EntityDeletionStatus: " + this.EntityDeletionStatus + ", FilesDeletionStatus: " + this.FilesDeletionStatus + ", LegalHoldId: " + this.LegalHoldId + ", EntityAge: " + this.EntityAge + ", DeletionCurrentRetentionPeriod: " + this.DeletionCurrentRetentionPeriod + ", EntityEndDate: " + this.EntityEndDate + ", [" + super.toString() + "]]";
    }
}
