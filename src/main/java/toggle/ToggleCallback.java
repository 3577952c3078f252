/*
 * Click callback that reports the opposite of a stored boolean.
 */
package toggle;

import ba.z_2;

import oa.l_2;

public final class ToggleCallback implements oa.a_2 {

    public final int mode;
    /**
     * Set once at construction and never changed, so repeated calls report the same value.
     */
    public final boolean value;

    public final l_2 onToggle;

    public ToggleCallback(int mode, l_2 onToggle, boolean originalValue) {
        this.mode = mode;
        this.onToggle = onToggle;
        this.value = originalValue;
    }

    @Override
    public final Object a() {
        Boolean invertedValue;

        // Every mode takes the same path: onToggle gets !value and z_2.a is returned, so with
        // value true each call passes false.
        switch (this.mode) {
            case 0:
                invertedValue = !this.value;
                onToggle.invoke(invertedValue);
                Object unit = z_2.a;
                return unit;
            case 1:
                invertedValue = !this.value;
                onToggle.invoke(invertedValue);
                unit = z_2.a;
                return unit;
            default:
                invertedValue = !this.value;
                onToggle.invoke(invertedValue);
                unit = z_2.a;
                return unit;
        }
    }
}
