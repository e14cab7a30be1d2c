/*
 * Combines child DeviceFilters under one logical operator, evaluating them in collection order and
 * stopping as soon as the outcome is fixed. The result of the last child evaluated is kept in the
 * lastResult field and returned when the loop finishes.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class NestedFilter implements DeviceFilter {

    public final static Logger2 logger = LoggerFactory.getLogger(NestedFilter.class);

    public Collection<DeviceFilter> operands;
    public Filters.LogicalOperator operator;
    public boolean lastResult = false;

    public NestedFilter(Filters.LogicalOperator operator, Collection<DeviceFilter> operands) {

        // Both arguments are required, but an empty operand collection is allowed.
        if ((operator == null) || (operands == null)) {
            throw new NullPointerException("filterOperand and queryOperands can't be null");
        }

        this.operator = operator;
        this.operands = operands;
    }

    @Override
    public boolean matches(final DeviceInfo instance, final Collection<String> filterExcludes) {

        Iterator<DeviceFilter> iterator = operands.iterator();
        while (iterator.hasNext()) {
            DeviceFilter operand = iterator.next();
            lastResult = operand.matches(instance, filterExcludes);

            logger.log('d', "Executed query %s. result %b, number of operans=%d, filterOperand=%s", operand, lastResult, operands.size(), operator);

            // and stops at the first false and or stops at the first true; for example, and over
            // true, false, true returns false after two children. xor, although the parser accepts
            // it, throws here on the first child.
            switch (operator) {
                case and:
                    if (!lastResult)
                        return false;
                    break;
                case or:
                    if (lastResult)
                        return true;
                    break;
                default:
                    throw new UnsupportedOperationException(String.format("Operation %s not supported", operator));
            }
        }

        logger.log('d', "return %b", lastResult);
        // With no operands the loop never runs, so this returns lastResult as left by any earlier
        // call, or false on a fresh instance.
        return lastResult;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "Nested query with %d operands", operands.size());
    }
}
