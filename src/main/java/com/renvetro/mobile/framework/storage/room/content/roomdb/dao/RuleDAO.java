/*
 * Declares the Rule persistence operations: batch insert, single insert, delete, and a read that
 * returns one Rule.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Rule;

import java.util.List;

public interface RuleDAO {

    List<Long> insertRules(List<Rule> rules);

    void insertRule(Rule rule);

    void deleteRule(Rule rule);

    Rule getAllRules();
}
