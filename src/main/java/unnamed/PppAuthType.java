/*
 * Lists PPP authentication types, each with a fixed integer code from 0 to 4.
 */
package unnamed;

public enum  PppAuthType {

    NONE(0),
    PAP(1),
    MSCHAP(2),
    MSCHAPV2(3),
    GTC(4);

    int value;

    PppAuthType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
