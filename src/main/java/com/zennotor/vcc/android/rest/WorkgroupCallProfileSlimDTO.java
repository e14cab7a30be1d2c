/*
 * Holds one row of a per-workgroup call profile report as plain mutable values. The row has a
 * workgroup, a starting date and time and a channel. It also has a service-level percentage, nine
 * numbered period values, ten Answered_ and ten Abandoned_ range fields, and call totals. Each
 * field is written and read only through its own setter and getter, which store and return the
 * value as given with no conversion, range check or cross-field update. toString prints the fields
 * in declaration order and then the ReportWebBaseSlimDto text, so a logged row shows both levels.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * Inherits from ReportWebBaseSlimDto, whose fields are not repeated here; the only use of the
 * superclass in this class is super.toString at the end.
 */
public class WorkgroupCallProfileSlimDTO extends ReportWebBaseSlimDto
{
    /**
     * One workgroup name per row, unlike the String[] filter in
     * WorkgroupTimeSpentReportWebRequest, which can name several.
     */
    private String Workgroup;
    /**
     * DateStarting and DateStartingString are stored independently: setting one never updates the
     * other, so whoever fills a row must keep the two consistent.
     */
    private Date DateStarting;
    private String DateStartingString;
    /**
     * Kept as text with no parsing, and not tied in code to DateStarting.
     */
    private String Time;
    /**
     * Typed as InteractionType here, whereas WorkgroupTimeSpentSlimDTO keeps its channel as a
     * String, so moving a channel between the two row types needs an explicit conversion.
     */
    private InteractionType Channel;
    /**
     * Boxed Double, so an unset percentage is null rather than 0, and nothing here limits it to 0
     * to 100.
     */
    private Double PercentWithinServiceLevel;
    /**
     * Nine separate numbered fields with no shared array, so code that walks them must call each
     * getter by name. Adding a tenth means a new field, getter, setter and toString entry.
     */
    private Double SecondsPeriod1;
    private Double SecondsPeriod2;
    private Double SecondsPeriod3;
    private Double SecondsPeriod4;
    private Double SecondsPeriod5;
    private Double SecondsPeriod6;
    private Double SecondsPeriod7;
    private Double SecondsPeriod8;
    private Double SecondsPeriod9;
    /**
     * Ten Answered_ fields, one per suffix from 01_05 to over_60. The class never places values
     * into them and never checks that they add up to AnsweredCallsCount.
     */
    private Double Answered_01_05;
    private Double Answered_06_10;
    private Double Answered_11_15;
    private Double Answered_16_20;
    private Double Answered_21_25;
    private Double Answered_26_30;
    private Double Answered_31_40;
    private Double Answered_41_50;
    private Double Answered_51_60;
    private Double Answered_over_60;
    /**
     * The Abandoned_ fields mirror the Answered_ ones suffix for suffix, and are likewise not
     * checked against AbandonedCallsCount.
     */
    private Double Abandoned_01_05;
    private Double Abandoned_06_10;
    private Double Abandoned_11_15;
    private Double Abandoned_16_20;
    private Double Abandoned_21_25;
    private Double Abandoned_26_30;
    private Double Abandoned_31_40;
    private Double Abandoned_41_50;
    private Double Abandoned_51_60;
    private Double Abandoned_over_60;
    /**
     * Counts are held as Double rather than an integer type, so fractional values pass through
     * unchanged. A caller that needs an int must handle null first and then round or cast.
     */
    private Double AnsweredCallsCount;
    private Double PercentAnsweredCalls;
    private Double AbandonedCallsCount;
    /**
     * AverageAbandonedTime is stored, not derived. Setting AbandonedTime to 120 and
     * AbandonedCallsCount to 4 leaves the average at whatever was last set, not 30.
     */
    private Double AverageAbandonedTime;
    private Double PercentAbandonedCalls;
    private Double AbandonedTime;
    
    /**
     * Returns the stored Double as is, which is null until setAbandonedCallsCount runs. Unboxing
     * that null to a double in calling code throws NullPointerException, and the same holds for
     * every Double getter in this class.
     */
    public Double getAbandonedCallsCount()
    {
        return AbandonedCallsCount;
    }
    
    public Double getAbandonedTime()
    {
        return AbandonedTime;
    }
    
    public Double getAbandoned_01_05()
    {
        return Abandoned_01_05;
    }
    
    public Double getAbandoned_06_10()
    {
        return Abandoned_06_10;
    }
    
    public Double getAbandoned_11_15()
    {
        return Abandoned_11_15;
    }
    
    public Double getAbandoned_16_20()
    {
        return Abandoned_16_20;
    }
    
    public Double getAbandoned_21_25()
    {
        return Abandoned_21_25;
    }
    
    public Double getAbandoned_26_30()
    {
        return Abandoned_26_30;
    }
    
    public Double getAbandoned_31_40()
    {
        return Abandoned_31_40;
    }
    
    public Double getAbandoned_41_50()
    {
        return Abandoned_41_50;
    }
    
    public Double getAbandoned_51_60()
    {
        return Abandoned_51_60;
    }
    
    public Double getAbandoned_over_60()
    {
        return Abandoned_over_60;
    }
    
    public Double getAnsweredCallsCount()
    {
        return AnsweredCallsCount;
    }
    
    public Double getAnswered_01_05()
    {
        return Answered_01_05;
    }
    
    public Double getAnswered_06_10()
    {
        return Answered_06_10;
    }
    
    public Double getAnswered_11_15()
    {
        return Answered_11_15;
    }
    
    public Double getAnswered_16_20()
    {
        return Answered_16_20;
    }
    
    public Double getAnswered_21_25()
    {
        return Answered_21_25;
    }
    
    public Double getAnswered_26_30()
    {
        return Answered_26_30;
    }
    
    public Double getAnswered_31_40()
    {
        return Answered_31_40;
    }
    
    public Double getAnswered_41_50()
    {
        return Answered_41_50;
    }
    
    public Double getAnswered_51_60()
    {
        return Answered_51_60;
    }
    
    public Double getAnswered_over_60()
    {
        return Answered_over_60;
    }
    
    public Double getAverageAbandonedTime()
    {
        return AverageAbandonedTime;
    }
    
    /**
     * May return null, since no default channel is ever assigned.
     */
    public InteractionType getChannel()
    {
        return Channel;
    }
    
    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
     * this row as well.
     */
    public Date getDateStarting()
    {
        return DateStarting;
    }
    
    public String getDateStartingString()
    {
        return DateStartingString;
    }
    
    /**
     * Returned as stored; nothing here checks that PercentAnsweredCalls and PercentAbandonedCalls
     * sum to 100.
     */
    public Double getPercentAbandonedCalls()
    {
        return PercentAbandonedCalls;
    }
    
    public Double getPercentAnsweredCalls()
    {
        return PercentAnsweredCalls;
    }
    
    public Double getPercentWithinServiceLevel()
    {
        return PercentWithinServiceLevel;
    }
    
    public Double getSecondsPeriod1()
    {
        return SecondsPeriod1;
    }
    
    public Double getSecondsPeriod2()
    {
        return SecondsPeriod2;
    }
    
    public Double getSecondsPeriod3()
    {
        return SecondsPeriod3;
    }
    
    public Double getSecondsPeriod4()
    {
        return SecondsPeriod4;
    }
    
    public Double getSecondsPeriod5()
    {
        return SecondsPeriod5;
    }
    
    public Double getSecondsPeriod6()
    {
        return SecondsPeriod6;
    }
    
    public Double getSecondsPeriod7()
    {
        return SecondsPeriod7;
    }
    
    public Double getSecondsPeriod8()
    {
        return SecondsPeriod8;
    }
    
    public Double getSecondsPeriod9()
    {
        return SecondsPeriod9;
    }
    
    public String getTime()
    {
        return Time;
    }
    
    public String getWorkgroup()
    {
        return Workgroup;
    }
    
    /**
     * Stores the argument without any check, and passing null clears the value; every setter in
     * this class behaves the same way.
     */
    public void setAbandonedCallsCount(Double abandonedCallsCount)
    {
        this.AbandonedCallsCount = abandonedCallsCount;
    }
    
    public void setAbandonedTime(Double abandonedTime)
    {
        this.AbandonedTime = abandonedTime;
    }
    
    public void setAbandoned_01_05(Double abandoned_01_05)
    {
        this.Abandoned_01_05 = abandoned_01_05;
    }
    
    public void setAbandoned_06_10(Double abandoned_06_10)
    {
        this.Abandoned_06_10 = abandoned_06_10;
    }
    
    public void setAbandoned_11_15(Double abandoned_11_15)
    {
        this.Abandoned_11_15 = abandoned_11_15;
    }
    
    public void setAbandoned_16_20(Double abandoned_16_20)
    {
        this.Abandoned_16_20 = abandoned_16_20;
    }
    
    public void setAbandoned_21_25(Double abandoned_21_25)
    {
        this.Abandoned_21_25 = abandoned_21_25;
    }
    
    public void setAbandoned_26_30(Double abandoned_26_30)
    {
        this.Abandoned_26_30 = abandoned_26_30;
    }
    
    public void setAbandoned_31_40(Double abandoned_31_40)
    {
        this.Abandoned_31_40 = abandoned_31_40;
    }
    
    public void setAbandoned_41_50(Double abandoned_41_50)
    {
        this.Abandoned_41_50 = abandoned_41_50;
    }
    
    public void setAbandoned_51_60(Double abandoned_51_60)
    {
        this.Abandoned_51_60 = abandoned_51_60;
    }
    
    public void setAbandoned_over_60(Double abandoned_over_60)
    {
        this.Abandoned_over_60 = abandoned_over_60;
    }
    
    public void setAnsweredCallsCount(Double answeredCallsCount)
    {
        this.AnsweredCallsCount = answeredCallsCount;
    }
    
    public void setAnswered_01_05(Double answered_01_05)
    {
        this.Answered_01_05 = answered_01_05;
    }
    
    public void setAnswered_06_10(Double answered_06_10)
    {
        this.Answered_06_10 = answered_06_10;
    }
    
    public void setAnswered_11_15(Double answered_11_15)
    {
        this.Answered_11_15 = answered_11_15;
    }
    
    public void setAnswered_16_20(Double answered_16_20)
    {
        this.Answered_16_20 = answered_16_20;
    }
    
    public void setAnswered_21_25(Double answered_21_25)
    {
        this.Answered_21_25 = answered_21_25;
    }
    
    public void setAnswered_26_30(Double answered_26_30)
    {
        this.Answered_26_30 = answered_26_30;
    }
    
    public void setAnswered_31_40(Double answered_31_40)
    {
        this.Answered_31_40 = answered_31_40;
    }
    
    public void setAnswered_41_50(Double answered_41_50)
    {
        this.Answered_41_50 = answered_41_50;
    }
    
    public void setAnswered_51_60(Double answered_51_60)
    {
        this.Answered_51_60 = answered_51_60;
    }
    
    public void setAnswered_over_60(Double answered_over_60)
    {
        this.Answered_over_60 = answered_over_60;
    }
    
    public void setAverageAbandonedTime(Double averageAbandonedTime)
    {
        this.AverageAbandonedTime = averageAbandonedTime;
    }
    
    public void setChannel(InteractionType channel)
    {
        this.Channel = channel;
    }
    
    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up in
     * this row and in its toString.
     */
    public void setDateStarting(Date dateStarting)
    {
        this.DateStarting = dateStarting;
    }
    
    /**
     * Does not parse the text or touch DateStarting, so the two date fields can disagree.
     */
    public void setDateStartingString(String dateStartingString)
    {
        this.DateStartingString = dateStartingString;
    }
    
    public void setPercentAbandonedCalls(Double percentAbandonedCalls)
    {
        this.PercentAbandonedCalls = percentAbandonedCalls;
    }
    
    public void setPercentAnsweredCalls(Double percentAnsweredCalls)
    {
        this.PercentAnsweredCalls = percentAnsweredCalls;
    }
    
    /**
     * Accepts any Double, including negatives or values above 100, because no range check exists
     * here.
     */
    public void setPercentWithinServiceLevel(Double percentWithinServiceLevel)
    {
        this.PercentWithinServiceLevel = percentWithinServiceLevel;
    }
    
    public void setSecondsPeriod1(Double secondsPeriod1)
    {
        this.SecondsPeriod1 = secondsPeriod1;
    }
    
    public void setSecondsPeriod2(Double secondsPeriod2)
    {
        this.SecondsPeriod2 = secondsPeriod2;
    }
    
    public void setSecondsPeriod3(Double secondsPeriod3)
    {
        this.SecondsPeriod3 = secondsPeriod3;
    }
    
    public void setSecondsPeriod4(Double secondsPeriod4)
    {
        this.SecondsPeriod4 = secondsPeriod4;
    }
    
    public void setSecondsPeriod5(Double secondsPeriod5)
    {
        this.SecondsPeriod5 = secondsPeriod5;
    }
    
    public void setSecondsPeriod6(Double secondsPeriod6)
    {
        this.SecondsPeriod6 = secondsPeriod6;
    }
    
    public void setSecondsPeriod7(Double secondsPeriod7)
    {
        this.SecondsPeriod7 = secondsPeriod7;
    }
    
    public void setSecondsPeriod8(Double secondsPeriod8)
    {
        this.SecondsPeriod8 = secondsPeriod8;
    }
    
    /**
     * Last of the nine period setters; like the others, it writes only its own field.
     */
    public void setSecondsPeriod9(Double secondsPeriod9)
    {
        this.SecondsPeriod9 = secondsPeriod9;
    }
    
    public void setTime(String time)
    {
        this.Time = time;
    }
    
    public void setWorkgroup(String workgroup)
    {
        this.Workgroup = workgroup;
    }
    
    /**
     * Builds the text by string concatenation, so unset fields print as the word null.
     * DateStarting prints through Date.toString, not in the DateStartingString form. Fields appear
     * in declaration order rather than the getter order above, and the superclass text sits in an
     * inner pair of brackets.
     */
    @Override
    public String toString()
    {
        // A row with only Workgroup set to Sales begins "WorkgroupCallProfileSlimDTO: [Workgroup:
        // Sales, DateStarting: null". A new field must be added here by hand, or it will not
        // appear in this output.
        return "WorkgroupCallProfileSlimDTO: [Workgroup: " + this.Workgroup + ", DateStarting: " + this.DateStarting + ", DateStartingString: " + this.DateStartingString + ", Time: " + this.Time + ", Channel: " + this.Channel + ", PercentWithinServiceLevel: " + this.PercentWithinServiceLevel + ", SecondsPeriod1: " + this.SecondsPeriod1 + ", SecondsPeriod2: " + this.SecondsPeriod2 + ", SecondsPeriod3: " + this.SecondsPeriod3 + ", SecondsPeriod4: " + this.SecondsPeriod4 + ", SecondsPeriod5: " + this.SecondsPeriod5 + ", SecondsPeriod6: " + this.SecondsPeriod6 + ", SecondsPeriod7: " + this.SecondsPeriod7 + ", SecondsPeriod8: " + this.SecondsPeriod8 + ", SecondsPeriod9: " + this.SecondsPeriod9 + ", Answered_01_05: " + this.Answered_01_05 + ", Answered_06_10: " + this.Answered_06_10 + ", Answered_11_15: " + this.Answered_11_15 + ", Answered_16_20: " + this.Answered_16_20 + ", Answered_21_25: " + this.Answered_21_25 + ", Answered_26_30: " + this.Answered_26_30 + ", Answered_31_40: " + this.Answered_31_40 + ", Answered_41_50: " + this.Answered_41_50 + ", Answered_51_60: " + this.Answered_51_60 + ", Answered_over_60: " + this.Answered_over_60 + ", Abandoned_01_05: " + this.Abandoned_01_05 + ", Abandoned_06_10: " + this.Abandoned_06_10 + ", Abandoned_11_15: " + this.Abandoned_11_15 + ", Abandoned_16_20: " + this.Abandoned_16_20 + ", Abandoned_21_25: " + this.Abandoned_21_25 + ", Abandoned_26_30: " + this.Abandoned_26_30 + ", Abandoned_31_40: " + this.Abandoned_31_40 + ", Abandoned_41_50: " + this.Abandoned_41_50 + ", Abandoned_51_60: " + this.Abandoned_51_60 + ", Abandoned_over_60: " + this.Abandoned_over_60 + ", AnsweredCallsCount: " + this.AnsweredCallsCount + ", PercentAnsweredCalls: " + this.PercentAnsweredCalls + ", AbandonedCallsCount: " + this.AbandonedCallsCount + ", AverageAbandonedTime: " + this.AverageAbandonedTime + ", PercentAbandonedCalls: " + this.PercentAbandonedCalls + ", AbandonedTime: " + this.AbandonedTime + ", [" + super.toString() + "]]";
    }
}
