/*
 * Pairs a DomainLogin with a map of String keys to Boolean flags in UserRoles, on top of
 * ReportWebBaseSlimDto fields.
 */
package com.zennotor.vcc.android.rest;

import java.util.HashMap;

public class EntitlementAssignmentSlimDTO extends ReportWebBaseSlimDto 
{
    private String DomainLogin;

    private HashMap<String, Boolean> UserRoles;

    public String getDomainLogin() 
    {
        return this.DomainLogin;
    }

    public HashMap<String, Boolean> getUserRoles() 
    {
        // Hands out the live HashMap; callers editing it change this object, and its Boolean
        // values may be null.
        return this.UserRoles;
    }

    public void setDomainLogin(String value) 
    {
        this.DomainLogin = value;
    }

    public void setUserRoles(HashMap<String, Boolean> value) 
    {
        this.UserRoles = value;
    }

    @Override
    public String toString()
    {
        return "EntitlementAssignmentSlimDTO: [DomainLogin: " + this.DomainLogin + ", UserRoles: " + this.UserRoles + ", [" + super.toString() + "]]";
    }
}
