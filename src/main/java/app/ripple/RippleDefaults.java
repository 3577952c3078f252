/*
 * Holds one shared SpringSpec, built once in the static initializer with medium stiffness and the
 * arguments 15 and 2.
 */
package app.ripple;

import animation.SpringSpec;
import animation.Springs;

public abstract class RippleDefaults {
    public static final SpringSpec defaultSpec;

    static {
        SpringSpec SpringSpec = new SpringSpec(15, Springs.StiffnessMedium, 2);
        defaultSpec = SpringSpec;
    }
}
