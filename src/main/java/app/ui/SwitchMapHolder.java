/*
 * Builds a lookup table in a static initializer. The published array has one slot per ItemState
 * constant, with ordinals 0, 1 and 2 mapped to 1, 2 and 3; any further slots stay 0.
 */
package app.ui;

/**
 * Ordinal lookup table for switches over enums.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$ui$ItemMode;

    static {
        int[] modeOrdinals = new int[ItemMode.values().length];
        try {
            modeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] stateOrdinals = new int[ItemState.values().length];
        try {
            stateOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$ItemMode = stateOrdinals;
    }
}
