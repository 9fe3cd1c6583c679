/*
 * Lets a switch over UiStyle use fixed case numbers: MODERN is 1, BASIC is 2, and any other
 * constant stays 0.
 */
package unnamed;

// Maps UiStyle ordinals to switch case indices
class UiStyleOrdinalMap {
    static final int[] $SwitchMap$unnamed$UiStyle = new int[UiStyle.values().length];

    static {
        // Catching NoSuchFieldError lets the static setup finish even if a constant is missing at
        // run time.
        try {
            $SwitchMap$unnamed$UiStyle[UiStyle.MODERN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$UiStyle[UiStyle.BASIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
