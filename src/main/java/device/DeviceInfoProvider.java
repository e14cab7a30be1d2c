package device;

/**
 * Facts about the device. The base activity holds one; no screen calls it yet.
 */
public interface DeviceInfoProvider {
}
