// Stand-in for the MoEngage SDK's MoEngageEnvironment: the environment the SDK reports to.
package com.moengage.core.model.environment;

public enum MoEngageEnvironment {
    DEFAULT, LIVE, TEST
}
