/*
 * Exposes a DomainParamSpec through a single getter for any implementing object.
 */
package keyparams;

import paramspec.DomainParamSpec;

public interface KeyParametersHolder {
    DomainParamSpec getParameters();
}
