/*
 * Empty class used as the type of a ModuleInstallRequest constructor parameter.
 */
package moduleinstall;

public final class ModuleInstallHelper {
}
