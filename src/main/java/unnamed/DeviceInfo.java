/*
 * Holds six boolean device flags and an OEM type, each read and written through plain accessors.
 * getInstance does not build an object; it returns the DeviceInfo held by the manager that
 * InstanceHolder reaches.
 */
package unnamed;

public class DeviceInfo {
    private boolean flagC;
    private boolean flagD;
    private boolean flagB;
    private boolean flagF;
    private boolean flagA;
    private boolean flagE;
    /**
     * Stays null until setOemType is called; getOemType returns it unchanged.
     */
    private OemType oemType;

    /**
     * Every caller gets the manager's DeviceInfo, so a change made through a setter is seen by
     * anyone who calls this later.
     */
    public static DeviceInfo getInstance() {
        return InstanceHolder.getInstance().getManager().getDeviceInfo();
    }

    public OemType getOemType() {
        return oemType;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagF() {
        return flagF;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public boolean isFlagE() {
        return flagE;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public void setFlagF(boolean flagF) {
        this.flagF = flagF;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    public void setOemType(OemType oemType) {
        this.oemType = oemType;
    }

    /**
     * Values are assigned only through setOemType; nothing in this class derives them from the
     * device.
     */
    public static enum OemType {
        ANDROID, SAMSUNG, MULTIOEM
    }
}
