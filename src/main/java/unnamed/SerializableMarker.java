package unnamed;

import java.io.Serializable;

/**
 * Empty marker class that supports serialization.
 */
public class SerializableMarker implements Serializable {

    /**
     * Kept fixed so serialized instances still read after class changes.
     */
    private static final long serialVersionUID = 2243372613182536368L;

}
