package helpers;

/**
 * Dashboard helper the dashboard navigator holds (no members are called on it).
 */
public class DashboardHelper {
}
