package recorder;

/**
 * Passes the fixed scale to the layer scope's c on every call and returns unit.
 */
public final class LayerScaleSetter implements oa.l_2 {
    public final float scale;

    public LayerScaleSetter(float scale) {
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        b2.j0_2 layerScope = (b2.j0_2) obj;
        // getClass serves only as a null check; a null scope throws NullPointerException.
        layerScope.getClass();
        layerScope.c(scale);
        return ba.z_2.a;
    }
}
