/*
 * Holds one row of a per-workgroup time-spent report, and these rows are what
 * WorkgroupTimeSpentReportWebResponse keeps in its array. The row has a workgroup, a starting date
 * and time and a channel as text. It also has a set of Double values covering availability, talk,
 * hold, AUX, NotAvailable, Aux2 through Aux28, OnLeave and TechnicalAux. Each getter returns its
 * field as stored and each setter replaces it with no check, so fields can be filled and read in
 * any order. toString lists every field in declaration order followed by the ReportWebBaseSlimDto
 * text.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * Shares ReportWebBaseSlimDto as its superclass with WorkgroupCallProfileSlimDTO, but the two
 * classes have no fields in common beyond Workgroup, the date fields, Time and Channel.
 */
public class WorkgroupTimeSpentSlimDTO extends ReportWebBaseSlimDto
{
    private String Workgroup;
    /**
     * As in the call profile row, DateStarting and DateStartingString are set separately, and
     * neither setter updates the other.
     */
    private Date DateStarting;
    private String DateStartingString;
    private String Time;
    /**
     * A String here, while WorkgroupTimeSpentReportWebRequest filters by InteractionType values.
     * Matching a row against that filter means converting between text and the enum.
     */
    private String Channel;
    /**
     * Boxed Double values that are null until set. Nothing in this class sums them or checks that
     * they fit within the row's period.
     */
    private Double Availability;
    private Double AutoACWTime;
    private Double TalkTime;
    private Double HoldTime;
    /**
     * The numbered fields start at Aux2, and this unnumbered AUX has accessors spelled getAUX and
     * setAUX. Code that builds accessor names from a number must treat it separately.
     */
    private Double AUX;
    /**
     * Declared between AUX and Aux2, and printed in that same place by toString.
     */
    private Double NotAvailable;
    /**
     * Aux2 through Aux28 make 27 separate fields rather than an array, so a loop over them needs
     * one call per getter.
     */
    private Double Aux2;
    private Double Aux3;
    private Double Aux4;
    private Double Aux5;
    private Double Aux6;
    private Double Aux7;
    private Double Aux8;
    private Double Aux9;
    private Double Aux10;
    private Double Aux11;
    private Double Aux12;
    private Double Aux13;
    private Double Aux14;
    private Double Aux15;
    private Double Aux16;
    private Double Aux17;
    private Double Aux18;
    private Double Aux19;
    private Double Aux20;
    private Double Aux21;
    private Double Aux22;
    private Double Aux23;
    private Double Aux24;
    private Double Aux25;
    private Double Aux26;
    private Double Aux27;
    private Double Aux28;
    /**
     * OnLeave and TechnicalAux follow the numbered fields and are the last values printed before
     * the superclass text.
     */
    private Double OnLeave;
    private Double TechnicalAux;
    
    /**
     * Returns the stored value, which may be null; getters here are ordered by name as text rather
     * than by field order.
     */
    public Double getAUX()
    {
        return AUX;
    }
    
    public Double getAutoACWTime()
    {
        return AutoACWTime;
    }
    
    /**
     * Because of that text ordering, Aux10 through Aux19 come before Aux2 in this class; look
     * getters up by name, not by position.
     */
    public Double getAux10()
    {
        return Aux10;
    }
    
    public Double getAux11()
    {
        return Aux11;
    }
    
    public Double getAux12()
    {
        return Aux12;
    }
    
    public Double getAux13()
    {
        return Aux13;
    }
    
    public Double getAux14()
    {
        return Aux14;
    }
    
    public Double getAux15()
    {
        return Aux15;
    }
    
    public Double getAux16()
    {
        return Aux16;
    }
    
    public Double getAux17()
    {
        return Aux17;
    }
    
    public Double getAux18()
    {
        return Aux18;
    }
    
    public Double getAux19()
    {
        return Aux19;
    }
    
    public Double getAux2()
    {
        return Aux2;
    }
    
    public Double getAux20()
    {
        return Aux20;
    }
    
    public Double getAux21()
    {
        return Aux21;
    }
    
    public Double getAux22()
    {
        return Aux22;
    }
    
    public Double getAux23()
    {
        return Aux23;
    }
    
    public Double getAux24()
    {
        return Aux24;
    }
    
    public Double getAux25()
    {
        return Aux25;
    }
    
    public Double getAux26()
    {
        return Aux26;
    }
    
    public Double getAux27()
    {
        return Aux27;
    }
    
    public Double getAux28()
    {
        return Aux28;
    }
    
    public Double getAux3()
    {
        return Aux3;
    }
    
    public Double getAux4()
    {
        return Aux4;
    }
    
    public Double getAux5()
    {
        return Aux5;
    }
    
    public Double getAux6()
    {
        return Aux6;
    }
    
    public Double getAux7()
    {
        return Aux7;
    }
    
    public Double getAux8()
    {
        return Aux8;
    }
    
    public Double getAux9()
    {
        return Aux9;
    }
    
    public Double getAvailability()
    {
        return Availability;
    }
    
    /**
     * Returns the channel text exactly as set, with no normalisation, or null if it was never set.
     */
    public String getChannel()
    {
        return Channel;
    }
    
    /**
     * Returns the stored Date object itself, so mutating the result changes this row.
     */
    public Date getDateStarting()
    {
        return DateStarting;
    }
    
    public String getDateStartingString()
    {
        return DateStartingString;
    }
    
    public Double getHoldTime()
    {
        return HoldTime;
    }
    
    public Double getNotAvailable()
    {
        return NotAvailable;
    }
    
    public Double getOnLeave()
    {
        return OnLeave;
    }
    
    public Double getTalkTime()
    {
        return TalkTime;
    }
    
    public Double getTechnicalAux()
    {
        return TechnicalAux;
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
     * Stores the argument as given, with null allowed; all setters here follow this pattern.
     */
    public void setAUX(Double aUX)
    {
        this.AUX = aUX;
    }
    
    public void setAutoACWTime(Double autoACWTime)
    {
        this.AutoACWTime = autoACWTime;
    }
    
    public void setAux10(Double aux10)
    {
        this.Aux10 = aux10;
    }
    
    public void setAux11(Double aux11)
    {
        this.Aux11 = aux11;
    }
    
    public void setAux12(Double aux12)
    {
        this.Aux12 = aux12;
    }
    
    public void setAux13(Double aux13)
    {
        this.Aux13 = aux13;
    }
    
    public void setAux14(Double aux14)
    {
        this.Aux14 = aux14;
    }
    
    public void setAux15(Double aux15)
    {
        this.Aux15 = aux15;
    }
    
    public void setAux16(Double aux16)
    {
        this.Aux16 = aux16;
    }
    
    public void setAux17(Double aux17)
    {
        this.Aux17 = aux17;
    }
    
    public void setAux18(Double aux18)
    {
        this.Aux18 = aux18;
    }
    
    public void setAux19(Double aux19)
    {
        this.Aux19 = aux19;
    }
    
    public void setAux2(Double aux2)
    {
        this.Aux2 = aux2;
    }
    
    public void setAux20(Double aux20)
    {
        this.Aux20 = aux20;
    }
    
    public void setAux21(Double aux21)
    {
        this.Aux21 = aux21;
    }
    
    public void setAux22(Double aux22)
    {
        this.Aux22 = aux22;
    }
    
    public void setAux23(Double aux23)
    {
        this.Aux23 = aux23;
    }
    
    public void setAux24(Double aux24)
    {
        this.Aux24 = aux24;
    }
    
    public void setAux25(Double aux25)
    {
        this.Aux25 = aux25;
    }
    
    public void setAux26(Double aux26)
    {
        this.Aux26 = aux26;
    }
    
    public void setAux27(Double aux27)
    {
        this.Aux27 = aux27;
    }
    
    public void setAux28(Double aux28)
    {
        this.Aux28 = aux28;
    }
    
    public void setAux3(Double aux3)
    {
        this.Aux3 = aux3;
    }
    
    public void setAux4(Double aux4)
    {
        this.Aux4 = aux4;
    }
    
    public void setAux5(Double aux5)
    {
        this.Aux5 = aux5;
    }
    
    public void setAux6(Double aux6)
    {
        this.Aux6 = aux6;
    }
    
    public void setAux7(Double aux7)
    {
        this.Aux7 = aux7;
    }
    
    public void setAux8(Double aux8)
    {
        this.Aux8 = aux8;
    }
    
    public void setAux9(Double aux9)
    {
        this.Aux9 = aux9;
    }
    
    public void setAvailability(Double availability)
    {
        this.Availability = availability;
    }
    
    /**
     * Accepts any text, with no check against InteractionType names, so a misspelled channel is
     * kept as is.
     */
    public void setChannel(String channel)
    {
        this.Channel = channel;
    }
    
    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public void setDateStarting(Date dateStarting)
    {
        this.DateStarting = dateStarting;
    }
    
    /**
     * Independent of setDateStarting; the text is not parsed or validated.
     */
    public void setDateStartingString(String dateStartingString)
    {
        this.DateStartingString = dateStartingString;
    }
    
    public void setHoldTime(Double holdTime)
    {
        this.HoldTime = holdTime;
    }
    
    public void setNotAvailable(Double notAvailable)
    {
        this.NotAvailable = notAvailable;
    }
    
    public void setOnLeave(Double onLeave)
    {
        this.OnLeave = onLeave;
    }
    
    public void setTalkTime(Double talkTime)
    {
        this.TalkTime = talkTime;
    }
    
    /**
     * Writes only TechnicalAux; the AUX and numbered Aux fields are left unchanged.
     */
    public void setTechnicalAux(Double technicalAux)
    {
        this.TechnicalAux = technicalAux;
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
     * Concatenation prints unset Double fields as null, and a new field must be added to this
     * string by hand to appear in logs.
     */
    @Override
    public String toString()
    {
        // A row with only Workgroup and Channel set begins "WorkgroupTimeSpentSlimDTO: [Workgroup:
        // <name>, DateStarting: null, DateStartingString: null, Time: null, Channel: <text>" and
        // ends with the superclass text in inner brackets.
        return "WorkgroupTimeSpentSlimDTO: [Workgroup: " + this.Workgroup + ", DateStarting: " + this.DateStarting + ", DateStartingString: " + this.DateStartingString + ", Time: " + this.Time + ", Channel: " + this.Channel + ", Availability: " + this.Availability + ", AutoACWTime: " + this.AutoACWTime + ", TalkTime: " + this.TalkTime + ", HoldTime: " + this.HoldTime + ", AUX: " + this.AUX + ", NotAvailable: " + this.NotAvailable + ", Aux2: " + this.Aux2 + ", Aux3: " + this.Aux3 + ", Aux4: " + this.Aux4 + ", Aux5: " + this.Aux5 + ", Aux6: " + this.Aux6 + ", Aux7: " + this.Aux7 + ", Aux8: " + this.Aux8 + ", Aux9: " + this.Aux9 + ", Aux10: " + this.Aux10 + ", Aux11: " + this.Aux11 + ", Aux12: " + this.Aux12 + ", Aux13: " + this.Aux13 + ", Aux14: " + this.Aux14 + ", Aux15: " + this.Aux15 + ", Aux16: " + this.Aux16 + ", Aux17: " + this.Aux17 + ", Aux18: " + this.Aux18 + ", Aux19: " + this.Aux19 + ", Aux20: " + this.Aux20 + ", Aux21: " + this.Aux21 + ", Aux22: " + this.Aux22 + ", Aux23: " + this.Aux23 + ", Aux24: " + this.Aux24 + ", Aux25: " + this.Aux25 + ", Aux26: " + this.Aux26 + ", Aux27: " + this.Aux27 + ", Aux28: " + this.Aux28 + ", OnLeave: " + this.OnLeave + ", TechnicalAux: " + this.TechnicalAux + ", [" + super.toString() + "]]";
    }
}
