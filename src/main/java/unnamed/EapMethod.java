/*
 * Lists EAP methods with integer codes: NONE uses -1 and the others use 0 to 3.
 */
package unnamed;

public enum EapMethod {
    NONE(-1),
    PEAP(0),
    TLS(1),
    TTLS(2),
    PWD(3);

    int code;

    EapMethod(int code) {
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }
}
