// Stand-in for the MoEngage SDK's event Properties (no registry serves the SDK): the attributes of a
// tracked event. Called members only.
package com.moengage.core;

public class Properties {
}
