/*
 * Sets alpha on the graphics layer scope it is invoked with: 1.0 when enabled is true and 0.35
 * when it is false, then returns Unit.
 */
package recorder;

public final class AlphaSetter implements kotlin.jvm.functions.Function1<Object, Object> {
    public final boolean enabled;

    public AlphaSetter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.graphics.GraphicsLayerScope layerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
        // The getClass() call makes a null scope fail with NullPointerException before any alpha
        // is written.
        layerScope.getClass();
        layerScope.setAlpha(enabled ? 1.0F : 0.35F);
        return kotlin.Unit.INSTANCE;
    }
}
