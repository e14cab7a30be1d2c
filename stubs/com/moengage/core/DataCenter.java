// Stand-in for the MoEngage SDK's DataCenter (no registry serves the SDK): the data centres an app
// can be registered in.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_1, DATA_CENTER_2, DATA_CENTER_3, DATA_CENTER_4, DATA_CENTER_5
}
