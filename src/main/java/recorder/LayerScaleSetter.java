package recorder;

/**
 * Passes the fixed alpha to the layer scope on every call and returns unit.
 */
public final class LayerScaleSetter implements kotlin.jvm.functions.Function1<Object, Object> {
    public final float alpha;

    public LayerScaleSetter(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.graphics.GraphicsLayerScope layerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
        // getClass serves only as a null check; a null scope throws NullPointerException.
        layerScope.getClass();
        layerScope.setAlpha(alpha);
        return kotlin.Unit.INSTANCE;
    }
}
