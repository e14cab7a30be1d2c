package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.CommonRule;

import java.util.List;

/**
 *  * interface for CommonRuleDAO
 *  * Defines data access operations for handling features-common workflow rules.
 */
public interface CommonRuleDAO {

    /**
     *  - retrieves the common rule from the room-database
     */
    public CommonRule getAllCommonRules();

    /**
     * @param rule - one CommonRuleJSON that needs to be stored into the database.
     */
    public void insertRule(CommonRule rule);

    /**
     *
     * @param rules - more than one CommonRuleJSON that need to be stored into the database.
     */
    public List<Long> insertRules(List<CommonRule> rules);

    /**
     *
     * @param rule - deletes this rule from the database
     */
    public void deleteRule(CommonRule rule);

}
