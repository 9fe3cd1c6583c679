/*
 * Holds an encoded byte array together with its name, label, optional list of parts and an
 * optional start/end range, plus a tag object and upper and lower bounds that can be changed after
 * construction. The bit length is derived from the data at construction and can be overwritten
 * later with setBitLength. Payloads made with the four-argument constructor carry no range.
 */
package unnamed;

import java.util.List;

public final class EncodedPayload {

    private final byte[] data;
    private int bitLength;
    private final String name;
    private final String label;
    private final int rangeStart;
    private final int rangeEnd;
    private final List<byte[]> parts;
    private Integer upperBound;
    private Integer lowerBound;
    private Object tag;

    public EncodedPayload(byte[] data, String name, List<byte[]> parts, String label) {
        // Passes -1 for both range ends, so hasRange() reports false for payloads built this way.
        this(data, name, parts, label, -1, -1);
    }

    /**
     * The parameter order is rangeEnd before rangeStart, the reverse of the field and getter
     * order, so callers must pass the end first.
     */
    public EncodedPayload(byte[] data, String name, List<byte[]> parts, String label, int rangeEnd, int rangeStart){
        this.data = data;
        // Starts at eight bits per byte, e.g. a 3-byte array gives 24, and 0 for null data;
        // setBitLength can later replace it with any value.
        this.bitLength = data == null ? 0 : data.length * 8;
        this.name = name;
        this.parts = parts;
        this.label = label;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }


    public List<byte[]> getParts(){
        return this.parts;
    }

    public String getLabel() {
        return label;
    }

    public int getBitLength(){
        return bitLength;
    }

    public Object getTag(){
        return this.tag;
    }

    public byte[] getData(){
        return data;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public String getName() {
        return name;
    }

    public boolean hasRange(){
        // A range counts only when both ends are non-negative, so -1 in either end means no range.
        return rangeStart >= 0 && rangeEnd >= 0;
    }

    public void setUpperBound(Integer upperBound){
        this.upperBound = upperBound;
    }

    public void setLowerBound(Integer lowerBound){
        this.lowerBound = lowerBound;
    }

    public void setBitLength(int length){
        bitLength = length;
    }

    public void setTag(Object tag){
        this.tag=tag;
    }

}
