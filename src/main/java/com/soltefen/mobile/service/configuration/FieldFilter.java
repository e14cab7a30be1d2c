package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;

import java.util.Collection;

/**
 * Assumes one operation / field type (value) pair.
 *
 * @param <T> type of the filter value
 */
public class FieldFilter<T> implements DeviceFilter {

    public final static Logger2 logger = LoggerFactory.getLogger(FieldFilter.class);

    public String fieldName;
    public Filters.FilterOperation operation;
    public T value;
    public boolean negated = false;

    public FieldFilter(String fieldName, Filters.FilterOperation operation, T value, boolean not) {
        this.fieldName = fieldName;
        this.operation = operation;
        this.negated = not;
        this.value = value;
    }

   @Override
   public boolean matches(DeviceInfo deviceInfo, Collection<String> whitelist) {

        // A whitelisted field passes before negation is applied, so it matches even for a "!"
        // condition.
        if (whitelist.contains(fieldName)) {
            logger.log('d', "filter exclude=%s", fieldName);
            return true;                        // this excluded field passes the filter
        }

        Object attributeValue = Filters.lookup(deviceInfo, fieldName);

        boolean res = operation.matches(value, attributeValue);         // check the value against this field
      // Negation inverts the operation result, so "!gt" against a string attribute is true, since
      // gt gives false for non-numbers.
      return (!negated) ? res : !res;                         // return the result
   }

    @Override
    public String toString() {
        return String.format("[field : %s; value : %s; operation : %s; isNot : %b]", fieldName, value, operation, negated);
    }
}
