// Stand-in for the MoEngage SDK's DatabaseAdapter (renamed storage.database.a_2 in the app; no registry
// serves the SDK): the database of one SDK instance, handed to the app's migration hooks.
package com.moengage.core.internal.storage.database;

public abstract class a_2 {
}
