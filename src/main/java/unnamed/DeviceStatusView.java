/*
 * Declares a final subclass of StatusViewBase that adds no members of its own.
 */
package unnamed;

public final class DeviceStatusView extends StatusViewBase{
}
