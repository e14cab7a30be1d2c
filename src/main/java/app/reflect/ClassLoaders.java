/*
 * Loads a class by name through the caller class's loader, or else through Class.forName in a
 * privileged action, and returns null instead of throwing when the lookup fails.
 */
package app.reflect;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Helper class for loading a class by name.
 */
public class ClassLoaders {

  public static Class loadClassByName(Class callerClz, String name) {
    try {
      ClassLoader classLoader = callerClz.getClassLoader();
      // Null here means the caller was loaded by the bootstrap loader.
      if (classLoader != null) {
        return classLoader.loadClass(name);
      }
      return (Class)
        AccessController.doPrivileged(
          new PrivilegedAction() {
            @Override
            public Object run() {
              try {
                return Class.forName(name);
              } catch (Exception e) {
                return null;
              }
            }
          });

    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}
