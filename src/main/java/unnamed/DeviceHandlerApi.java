package unnamed;

/**
 * The AMAPI handler of device events, as the AMAPI manager hands it out.
 */
public interface DeviceHandlerApi {
}
