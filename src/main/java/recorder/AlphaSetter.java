package recorder;

public final class AlphaSetter implements oa.l_2 {
    public final boolean enabled;

    public AlphaSetter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        b2.j0_2 layerScope = (b2.j0_2) obj;
        layerScope.getClass();
        // Passes 1.0 when enabled and 0.35 otherwise; no other values are used.
        layerScope.c(enabled ? 1.0F : 0.35F);
        return ba.z_2.a;
    }
}
