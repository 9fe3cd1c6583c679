package unnamed;

/**
 * Holds a OriginatorInfo object
 */
public class ObjectHolder {

    /**
     * Set only by the constructor; no shown member reads it.
     */
    private OriginatorInfo info;

    ObjectHolder(OriginatorInfo originatorInfo){
        this.info=originatorInfo;
    }
}
