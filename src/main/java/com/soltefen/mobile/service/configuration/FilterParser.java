/*
 * Turns a JSON-like map of filter rules into a DeviceFilter tree. parseFilter reads the top-level
 * filter object and wraps its operands in a NestedFilter. parseOperands walks each operand: it
 * recurses into any entry that carries a logicalOperator and turns the rest into FieldFilter
 * leaves through parseCondition. Malformed leaves raise IllegalArgumentException, and the casts
 * assume maps and lists in the expected places.
 */
package com.soltefen.mobile.service.configuration;

import android.text.TextUtils;

import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.FieldOps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FilterParser {

    public DeviceFilter parseFilter(Map<String, Object> jsonConfiguration) {
        Map<String, Object> filters = (Map<String, Object>) jsonConfiguration.get("filter");

        Filters.LogicalOperator logicalOperator = parseLogicalOperator(filters);
        List<Object> operands = (List<Object>) filters.get("operands");
        return new NestedFilter(logicalOperator, parseOperands(operands));
    }

    public final Collection<DeviceFilter> parseOperands(List<Object> filterObject) {
        Collection<DeviceFilter> filters = new ArrayList<>();

        for (Object o : filterObject) {
            Map<String, Object> filter = (Map<String, Object>) o;

            // The presence of the logicalOperator key, not its value, marks a group, and that
            // group's own operands list is parsed recursively.
            if (filter.containsKey("logicalOperator")) {
                NestedFilter subFilter = new NestedFilter(parseLogicalOperator(filter), parseOperands((List<Object>) filter.get("operands")));
                filters.add(subFilter);
            } else {
                filters.add(parseCondition(filter));
            }
        }

        return filters;
    }

    public final FieldFilter parseCondition(Map<String, Object> filterObject) {
        String operationValue = (String) filterObject.get("operation");

        Filters.FilterOperation operation;
        boolean isNot = false;

        if (TextUtils.isEmpty(operationValue))
            throw new IllegalArgumentException("Expecting operation value");

        // A leading '!' negates the operation
        if (operationValue.startsWith("!")) {
            // For "!eq" the split yields "eq" and the result is negated, so "!c" means does not
            // contain.
            operation = FieldOps.parseEnum(Filters.FilterOperation.class, operationValue.split("!")[1]);
            isNot = true;
        } else {
            operation = FieldOps.parseEnum(Filters.FilterOperation.class, operationValue);
        }

        if (null == operation)
            throw new IllegalArgumentException(String.format("invalid operation, filter operation %s not recognized", operationValue));

        String fieldName = (String) filterObject.get("field");
        // The field names the DeviceInfo custom property that Filters.lookup reads at match time.
        if (null == fieldName)
            throw new IllegalArgumentException("Expecting filter value");
        FieldFilter fieldFilter = null;

        // When both keys are present, values wins; the object is stored as-is, for example a list
        // for the c operation.
        if (filterObject.containsKey("values")) {
            Object value = filterObject.get("values");
            fieldFilter = new FieldFilter(fieldName, operation, value, isNot);
        } else if (filterObject.containsKey("value")) {
            Object value = filterObject.get("value");
            fieldFilter = new FieldFilter(fieldName, operation, value, isNot);
        } else
            throw new IllegalArgumentException("expecting operand to have either value or values fields");

        return fieldFilter;
    }

    public final Filters.LogicalOperator parseLogicalOperator(final Map<String, Object> filters) {
        // The name of and is passed as the default for a missing logicalOperator. xor parses here,
        // but NestedFilter.matches throws for it at match time.
        return FieldOps.parseEnum(Filters.LogicalOperator.class, CollectionUtils.getOrDefault(filters, "logicalOperator", Filters.LogicalOperator.and.name()));
    }
}
