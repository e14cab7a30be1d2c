package helper;

/**
 * Navigation helper the dashboard navigator holds (no members are called on it).
 */
public class NavigationHelper {
}
