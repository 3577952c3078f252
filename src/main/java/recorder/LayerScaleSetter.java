package recorder;

/**
 * Passes the fixed scale to the layer scope's c on every call and returns unit.
 */
public final class LayerScaleSetter implements kotlin.jvm.functions.Function1<Object, Object> {
    public final float scale;

    public LayerScaleSetter(float scale) {
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.graphics.GraphicsLayerScope layerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
        // getClass serves only as a null check; a null scope throws NullPointerException.
        layerScope.getClass();
        layerScope.setAlpha(scale);
        return kotlin.Unit.INSTANCE;
    }
}
