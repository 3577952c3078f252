package app.home.voice

import app.graphics.FloatMatrix

/** Maps a matrix to screen space through the node's layout, if that layout is attached. */
internal class LocalToScreenFunction(
    val node: LegacyPlatformTextInputNode,
) : kotlin.jvm.internal.j(
    1,
    kotlin.jvm.internal.k_2::class.java,
    "localToScreen",
    "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V",
    0,
),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a FloatMatrix, otherwise the cast throws.
        val sceneTransform = (p1 as FloatMatrix).values
        // A missing or detached layout skips the transform and leaves the matrix untouched.
        node.layoutNode?.takeIf { it.isAttached }?.applyTransform(sceneTransform)
        return Unit
    }
}
