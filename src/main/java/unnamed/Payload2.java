package unnamed;

/**
 * The reply of an OEM helper app to a command; a versioned byte reply (VersionedBytes) carries the
 * helper's response data.
 */
public interface Payload2 {
}
