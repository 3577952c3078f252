/*
 * Dispatches on an integer kind to one of many small behaviours: resolving chat navigation
 * entries, context menu plumbing, filtering and listing chat messages, applying permission
 * results, recording snapshot reads, building cached border drawings, converting scroll and drag
 * input, and updating state holders. For each call, the captured value is cast to the type its
 * branch expects and p1 is the call argument. A captured value or argument of the wrong type fails
 * with a ClassCastException. Side-effect branches return Unit, and the others return a Boolean, a
 * new state or a wrapper object.
 */
package app.navigation

import android.Manifest
import android.app.Dialog
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import app.anim.AnimationDefaults
import app.anim.AnimationProgress
import app.animation.AnimationTarget
import app.anim.DefaultAction
import app.canvas.CanvasTransform
import app.chat.state.ChatConversationState
import app.chat.state.MessageListContent
import app.collection.ReadCountMap
import app.common.coerceInFloat
import app.compose.ComposableLambda
import app.contextmenu.TraverseMarker
import app.coroutines.DataSession
import app.coroutines.DataStore
import app.coroutines.ReadDone
import app.coroutines.Repository
import app.draw.CacheScope
import app.drawing.DrawCache
import app.drawing.DrawingScope
import app.drawing.PixelDrop
import app.drawing.StrokeStyle
import app.errors.ErrorReporter
import app.errors.ErrorState
import app.foundation.CachedPath
import app.foundation.GradientDrawer
import app.foundation.OffsetMath
import app.foundation.ScrollDelta
import app.foundation.ShadowBorderNode
import app.foundation.ShadowDrawer
import app.geometry.DurationValue
import app.geometry.RoundRectShape
import app.geometry.SizeMath
import app.slider.DragPositionHandler
import app.graphics.Color2
import app.graphics.GenericOutline
import app.graphics.GlyphWriter
import app.graphics.ImageSize
import app.graphics.Outline
import app.graphics.PaintHolder
import app.graphics.PathFactory
import app.graphics.RectangleOutline
import app.graphics.RenderPath
import app.graphics.RoundedOutline
import app.home.voice.VoiceEvent
import app.home.voice.VoiceHandler
import app.compose.ErrorLogger
import app.mapping.ValueMapper
import app.material.AnimationMath
import app.material.ConfigRepository
import app.material.DrawerMetrics
import app.material.DrawerPosition
import app.material.GestureHandler
import app.material.ItemTag
import app.material.TaggedItem
import app.menu.MenuScope
import app.mixing.AudioMixer
import navigation.NavEntry
import navigation.NavKey
import app.node.AnimatableHolder
import app.node.CompositionUtils
import app.pointer.DragUtils
import app.pointer.PointerChange
import app.popup.ContextMenuSource
import app.recorder.tasks.RecordingState
import app.recording2.isUniformCornerRadius
import app.recording2.roundToInt
import app.saveable.SaveableEntry
import app.saveable.SaveableHolder
import app.selection.SelectionGestureHandler
import app.selection.SettingsHolder
import app.selection.TextSelection
import app.signin.ActionEvent
import app.signin.ItemSource
import app.snapshot.CacheHolder
import app.snapshot.CacheSet
import app.state.StateHolder
import app.textmenu.CompositionHolder
import app.textmenu.TextContextMenuDataNode
import app.ui.DisposeAction
import app.ui.ItemKeyLambda
import app.ui.panel.DefaultValueProvider
import app.ui.panel.DeferredAction
import app.ui2.ComposeLambda
import app.ui2.FloatValueHolder
import app.ui2.MutableState2
import app.ui2.NavState
import app.units.FloatEquality
import app.units.PixelOffset
import app.units.ScreenDensity
import app.util.Preconditions
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import layout.text.LiveStatusNote
import recorder.HomeViewModel
import recorder.PermissionState
import ru.valvitro.recorder.ui.nav.ChatHome

/**
 * One function object stands in for many behaviours, and kind picks which one invoke runs. Kinds 0
 * to 28 have their own branches, and any other value reaches the final tag comparison. The type
 * captured must match the one the chosen branch casts to.
 */
class MultiLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * The marker is not stored. Only the wrapped lambda is kept, and kind 3 makes invoke pass
     * TextContextMenuDataNode data to it.
     */
    constructor(captured: MultiLambda, marker: TraverseMarker?) : this(captured, 3)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 maps a navigation key to an entry whose composable content wraps the
                // captured NavState.
                val navState = captured as NavState
                val navKey = p1 as NavKey
                // Only ChatHome is resolved. Any other key goes to the error path.
                when (navKey) {
                    ChatHome -> NavEntry(
                        navKey,
                        ComposableLambda(-1898815336, ComposeLambda(navState, 5), true)
                    )

                    else -> {
                        // Unknown keys are reported with the key. If fail returns, the result is
                        // null.
                        ErrorReporter.fail(navKey, "Unknown Chat NavKey: ")
                        null
                    }
                }
            }

            1 -> {
                val holder = captured as CompositionHolder
                // Kind 1 calls the holder's callback with the menu scope and the value that
                // CompositionUtils.currentValue reads for this holder.
                holder.callback.invoke(
                    p1 as MenuScope,
                    CompositionUtils.currentValue(holder, androidx.compose.ui.platform.b)
                )
                Unit
            }

            2 -> {
                (p1 as (Any?) -> Any?).invoke(captured as MenuScope)
                Unit
            }

            3 -> {
                val block = captured as MultiLambda
                val node = p1 as AnimatableHolder
                // Kind 3 accepts only TextContextMenuDataNode. For such a node it passes z to the
                // wrapped block and returns true.
                if (node is TextContextMenuDataNode) {
                    block.invoke(node.z)
                    true
                } else {
                    // Any other node type breaks the key's contract and is reported through
                    // Preconditions.fail.
                    Preconditions.fail("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    null
                }
            }

            // Kind 4 ignores p1 and wraps the captured source in DisposeAction kind 7.
            4 -> DisposeAction(captured as ContextMenuSource, 7)
            5 -> {
                val texts = captured as Set<*>
                val state = p1 as ChatConversationState
                // Kind 5 builds a new state without the messages whose id is in the captured set,
                // and leaves the original unchanged. Example: set {a} with messages a, b, c gives
                // b, c. An empty set keeps every message.
                state.copy(messages = state.messages.filter { !texts.contains(it.messageId) })
            }

            6 -> {
                val factory = (captured as SaveableHolder).registry
                // Kind 6 lets the registry decide whether a value can be saved. With no registry,
                // every value is treated as saveable.
                if (factory != null) factory.canBeSaved(p1)
                else true
            }

            7 -> {
                val state = captured as ChatConversationState
                val home = p1 as LiveStatusNote
                // Kind 7 adds one lazy list item per message. The list is read once, so the count,
                // key, content type and content all work from the same list.
                val list = state.messages
                val keyMapper = ValueMapper(21)
                val size = list.size
                val keyLambda = ItemKeyLambda(6, keyMapper, list)
                val contentType = ItemSource(2, list)
                val content = MessageListContent(list)
                // Item keys come from ItemKeyLambda over the ValueMapper, content types come from
                // ItemSource, and MessageListContent draws each item.
                home.items(size, keyLambda, contentType, ComposableLambda(802480018, content, true))
                Unit
            }

            8 -> {
                (captured as VoiceHandler).onEvent(p1 as VoiceEvent)
                Unit
            }

            9 -> {
                val viewModel = captured as HomeViewModel
                val permissions = p1 as Map<*, *>
                // A permission that is missing from the result map, or mapped to false, counts as
                // not granted, because only an exact true passes.
                val recordGranted = permissions[Manifest.permission.RECORD_AUDIO] == true
                // Below API 33 (TIRAMISU), notifications need no runtime permission, so they count
                // as granted. Example: {RECORD_AUDIO: true} gives PermissionState(true, true) on
                // API 31 and PermissionState(true, false) on API 34.
                val notificationsGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        permissions[Manifest.permission.POST_NOTIFICATIONS] == true
                val stateFlow = viewModel.uiState
                // The new PermissionState is pushed into the view model's uiState.
                stateFlow.updateState(null, PermissionState(recordGranted, notificationsGranted))
                Unit
            }

            10 -> {
                val g = captured as FloatValueHolder
                val f = p1 as Float
                // Kind 10 adds the argument to the held float. Example: 2.5 plus 0.5 stores 3.0.
                g.setFloat(g.getFloat() + f)
                Unit
            }

            11 -> {
                val holder = captured as CacheHolder
                val lock = holder.lock
                // Kind 11 records that p1 was read in the current scope. It holds the holder's
                // lock so that creating the per-scope map and recording the read happen together.
                synchronized(lock) {
                    val readMap = holder.currentMap
                    // A current scope must be set. A null scope throws here.
                    val scope = readMap.currentScope!!
                    val token = readMap.currentToken
                    var reads = readMap.currentScopeReads
                    // The read map for a scope is created on its first read and registered in
                    // scopeToValues, so later reads in the same scope reuse it.
                    if (reads == null) {
                        reads = ReadCountMap()
                        readMap.currentScopeReads = reads
                        readMap.scopeToValues.set(scope, reads)
                    }
                    readMap.recordRead(p1, token, scope, reads)
                }
                Unit
            }

            12 -> {
                val signal = captured as (Any?, Any?) -> Any?
                val animSpec = AnimationDefaults.converter
                val state = p1 as AnimationProgress

                // Kind 12 passes the current animated value and its velocity to the captured
                // callback. The velocity is turned from vector form back into a value by the
                // default converter's fromVector.
                signal.invoke(
                    state.valueState.value,
                    animSpec.fromVector.invoke(state.velocity)
                )
                Unit
            }

            13 -> {
                val handler = captured as SelectionGestureHandler
                val change = p1 as PointerChange
                val position = change.position
                val hold = handler.state as SettingsHolder
                // Kind 13 updates the selection only when the state is active, the text is not
                // empty and a layout result exists.
                val result = hold.isActive() &&
                        hold.currentValue().annotatedString.text.length != 0 &&
                        hold.layoutState?.layoutResult() != null

                if (result) {
                    handler.updateSelection(hold.currentValue(), position, false, TextSelection.defaultAdjustment)
                }

                // The pointer change is consumed only when the selection was updated, so other
                // handlers still receive ignored changes.
                if (result) change.consume()
                Unit
            }

            14 -> {
                (captured as SaveableEntry).update(p1)
                Unit
            }

            15 -> {
                // Kind 15 builds the drawing of a border of borderWidth along the node's shape.
                // The way it is drawn depends on the outline type, and the branch returns whatever
                // cacheScope.onDraw returns.
                val node = captured as ShadowBorderNode
                val cacheScope = p1 as CacheScope
                val width = node.borderWidth
                // A border is built only when the width in pixels is not negative and the smaller
                // side of the size is positive. Otherwise DefaultAction(22) is drawn.
                if (cacheScope.density() * width >= 0.0f && SizeMath.minDimension(cacheScope.params.size()) > 0.0f) {
                    // A zero width gives a 1 px hairline. Otherwise the width is converted to
                    // pixels and rounded up. Example: width 1.5 at density 2 gives 3 px.
                    val shadowSize = if (FloatEquality.equal(node.borderWidth, 0.0f)) 1.0f
                    else ceil(cacheScope.density() * node.borderWidth)
                    // The stroke is capped at half of the smaller side, rounded up. Example: for
                    // 10 by 5, the cap is ceil(2.5), which is 3.
                    val strokeWidth = min(shadowSize, ceil(SizeMath.minDimension(cacheScope.params.size()) / 2))
                    val halfStroke = strokeWidth / 2
                    // Top-left inset packed as two floats
                    val pack = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 4294967295L)
                    // The packed size keeps the width in its high 32 bits and the height in its
                    // low 32 bits. Example: 100 by 40 with stroke 4 gives an inner size of 96 by
                    // 36.
                    val insetWidth = Float.fromBits((cacheScope.params.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.params.size() and 4294967295L).toInt()) - strokeWidth
                    // Inner size packed as two floats
                    val pack2 = (insetHeight.toRawBits().toLong() and 4294967295L) or
                            (insetWidth.toRawBits().toLong() shl 32)
                    val doubleStroke = strokeWidth * 2
                    // When twice the stroke is larger than the smaller side, the border would meet
                    // itself, so the branches draw a filled shape instead of a ring. Example: a
                    // smaller side of 5 with stroke 3 gives 6 > 5.
                    val shouldFallThrough = doubleStroke > SizeMath.minDimension(cacheScope.params.size())
                    // The outline is created on every call from the current size, layout direction
                    // and density.
                    val outline = node.shape.createOutline(
                        cacheScope.params.size(),
                        cacheScope.params.layoutDirection,
                        cacheScope
                    )

                    // Logic Branching based on Outline Type

                    // Generic outline: the border is drawn into a cached bitmap
                    if (outline is GenericOutline) {
                        val shadowColor = node.shadowColor
                        val outlinePath = outline.path
                        if (shouldFallThrough) {
                            // When the stroke covers the whole shape, the outline is drawn
                            // directly through ActionEvent kind 17, and no bitmap is cached.
                            cacheScope.onDraw(ActionEvent(17, outline, shadowColor))
                        } else {
                            val config: Int
                            val paintHolder: PaintHolder?
                            if (shadowColor != null) {
                                val opaque = Color2.copyWithAlpha(1.0f, shadowColor.color)
                                paintHolder = PaintHolder(opaque, 5)
                                config = 1
                            } else {
                                paintHolder = null
                                config = 0
                            }

                            // The outline's bounds set where the layer is placed. Their left and
                            // top are also used to move the drawing to the bitmap's origin.
                            val r = outlinePath.bounds()
                            val top = r.top
                            val left = r.left

                            // The path and bitmap caches live on the node between calls and are
                            // created only when missing.
                            if (node.cachedShadowPath == null) node.cachedShadowPath = CachedPath()
                            val pathCache = node.cachedShadowPath!!
                            var renderPath = pathCache.path
                            if (renderPath == null) {
                                renderPath = PathFactory.create()
                                pathCache.path = renderPath
                            }

                            // The cached path is cleared before it is rebuilt, so old geometry
                            // never adds up.
                            renderPath.reset()
                            val rectLeft = r.left
                            val rectBottom = r.bottom
                            val rectRight = r.right
                            val rectTop = r.top
                            // NaN bounds are reported, but building the path continues.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                PathFactory.reportInvalid("Invalid rectangle, make sure no value is NaN")
                            }
                            if (renderPath.rectF == null) {
                                renderPath.rectF = RectF()
                            }
                            val rectF = renderPath.rectF!!
                            rectF.set(rectLeft, rectTop, rectRight, rectBottom)
                            val nativePath = renderPath.nativePath
                            nativePath.addRect(renderPath.rectF!!, Path.Direction.CCW)
                            // The render path is set to the bounding rectangle and then combined
                            // with the outline path using operation 0.
                            renderPath.combine(renderPath, outlinePath, 0)

                            // Logic for layer bounds and caching
                            val layer = Ref.ObjectRef<Any?>()
                            // The layer size is the bounds width and height, each rounded up,
                            // packed with the width in the high half. Example: a width of 9.7
                            // becomes 10.
                            val layerWidth = ceil(r.right - left).toInt()
                            val layerSize = (ceil(r.bottom - top).toInt().toLong() and 4294967295L) or
                                    (layerWidth.toLong() shl 32)
                            val state = node.cachedShadowPath!!
                            var imageBitmap = state.imageBitmap
                            var canvas = state.canvas
                            val currentConfig = if (imageBitmap != null) ImageSize(imageBitmap.configValue()) else null
                            val configMatches: Boolean
                            // With no cached bitmap, configMatches is false. A cached bitmap whose
                            // config value is 0 always matches. Any other value must equal config.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val checkedConfig = if (imageBitmap != null) ImageSize(imageBitmap.configValue()) else null
                                configMatches = !(checkedConfig == null || config != checkedConfig.value)
                            } else {
                                configMatches = true
                            }

                            // Reuse the cached bitmap when it is large enough and has the right config
                            var reuse = false
                            // The cached bitmap is reused only when it and its canvas exist, the
                            // scope's width and height fit inside it, and its config matches.
                            if (imageBitmap != null && canvas != null) {
                                val scopeWidth = Float.fromBits((cacheScope.params.size() shr 32).toInt())
                                val bitmap = imageBitmap.bitmap
                                if (!(scopeWidth > bitmap.width) &&
                                    !(Float.fromBits((cacheScope.params.size() and 4294967295L).toInt()) > bitmap.height) &&
                                    configMatches
                                ) {
                                    reuse = true
                                }
                            }
                            if (!reuse) {
                                // Otherwise a bitmap of the layer size is created, and it and its
                                // canvas replace the cached pair.
                                imageBitmap = Outline.createBitmap(
                                    (layerSize shr 32).toInt(),
                                    (layerSize and 4294967295L).toInt(),
                                    config
                                )
                                state.imageBitmap = imageBitmap
                                canvas = Outline.createCanvas(imageBitmap)
                                state.canvas = canvas
                            }

                            var dc = state.drawCache
                            // The draw cache is created once per node and stored for reuse.
                            if (dc == null) {
                                dc = DrawCache()
                                state.drawCache = dc
                            }
                            val drawContext = dc.drawContext
                            val params = dc.drawParams
                            val targetSize = AudioMixer.toSize(layerSize)
                            val direction = cacheScope.params.layoutDirection
                            // The current draw parameters are saved here and restored after
                            // drawing, so the draw cache is left as it was found.
                            val oldDensity = params.density
                            val drawScope: DrawingScope = dc
                            val oldDirection = params.layoutDirection
                            val oldCanvas = params.canvas
                            val oldSize = params.size

                            // Drawing is pointed at the bitmap's canvas, with the scope's density
                            // and direction and the layer size.
                            params.density = cacheScope
                            params.layoutDirection = direction
                            params.canvas = canvas!!
                            params.size = targetSize

                            canvas.save()

                            // The whole layer is filled with Color2.FILL_COLOR before the border
                            // is drawn.
                            DrawingScope.drawRect(drawScope, Color2.FILL_COLOR, 0L, targetSize, 0.0f, 58)

                            // Shifting by the negative bounds origin places the path's top-left
                            // corner at the bitmap's (0, 0). The finally block undoes the shift
                            // even if drawing throws.
                            val dx = -left
                            val dy = -top
                            (drawContext.transform as CanvasTransform).translate(dx, dy)

                            try {
                                // The outline is stroked at twice the border width.
                                DrawingScope.drawPath(
                                    drawScope,
                                    outline.path,
                                    shadowColor,
                                    0.0f,
                                    StrokeStyle(doubleStroke, 0.0f, 0, 0, 30),
                                    52
                                )
                                val scopeWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                                val one = 1f
                                // The scale factors are (width + 1) / width and (height + 1) /
                                // height around the centre, which enlarge the render path by one
                                // pixel in each direction. Example: a width of 100 gives 1.01.
                                val sx = (scopeWidth + one) / Float.fromBits((drawScope.size() shr 32).toInt())
                                val sy = (Float.fromBits((drawScope.size() and 4294967295L).toInt()) + one) /
                                        Float.fromBits((drawScope.size() and 4294967295L).toInt())
                                val pivot = drawScope.center()
                                val savedSize = drawContext.size()
                                // Saving the canvas and restoring it together with the size in
                                // finally keeps the scale from leaking into later drawing.
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as CanvasTransform).scale(sx, sy, pivot)
                                    DrawingScope.drawPath(drawScope, renderPath, shadowColor, 0.0f, null, 28)
                                } finally {
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as CanvasTransform).translate(-dx, -dy)
                            }

                            canvas.restore()
                            params.density = oldDensity
                            params.layoutDirection = oldDirection
                            params.canvas = oldCanvas
                            params.size = oldSize

                            // The bitmap is prepared for drawing and stored in the layer reference
                            // that DeferredAction reads.
                            imageBitmap!!.bitmap.prepareToDraw()
                            layer.element = imageBitmap

                            // DeferredAction draws the cached layer at the bounds with the paint
                            // chosen above.
                            cacheScope.onDraw(DeferredAction(r, layer, layerSize, paintHolder, 2))
                        }
                        // ROUNDED RECT
                    } else if (outline is RoundedOutline) {
                        val tintColor = node.shadowColor
                        val roundRect = outline.roundRect
                        // When all corners share one radius, a single GradientDrawer gets the
                        // radius, the stroke, the inset offset and the inner size packed earlier.
                        if (isUniformCornerRadius(roundRect)) {
                            val pack3 = roundRect.topLeftRadius // Uniform radius pack
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)

                            cacheScope.onDraw(
                                GradientDrawer(
                                    shouldFallThrough,
                                    tintColor,
                                    pack3,
                                    halfStroke,
                                    strokeWidth,
                                    pack,
                                    pack2,
                                    stroke,
                                )
                            )
                        } else {
                            // Corners that differ use the node's cached path. It is reset, and the
                            // outer round rect is added.
                            if (node.cachedShadowPath == null) node.cachedShadowPath = CachedPath()
                            val pathCache = node.cachedShadowPath!!
                            var actionEvent = pathCache.path
                            if (actionEvent == null) {
                                actionEvent = PathFactory.create()
                                pathCache.path = actionEvent
                            }
                            actionEvent.reset()
                            RenderPath.addRoundRect(actionEvent, roundRect)

                            // Cut out the inner rounded rectangle
                            if (!shouldFallThrough) {
                                val shape = PathFactory.create()
                                // The inner rect runs from strokeWidth up to the size minus
                                // strokeWidth. Its corner radii are shrunk by the stroke through
                                // OffsetMath.shrink. Example: width 100 with stroke 4 gives 4 to
                                // 96.
                                val f7 = roundRect.right - roundRect.left - strokeWidth
                                val touchIconSize = roundRect.bottom - roundRect.top - strokeWidth
                                val topLeft = OffsetMath.shrink(strokeWidth, roundRect.topLeftRadius)
                                val topRight = OffsetMath.shrink(strokeWidth, roundRect.topRightRadius)
                                val bottomLeft = OffsetMath.shrink(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRight = OffsetMath.shrink(strokeWidth, roundRect.bottomRightRadius)

                                RenderPath.addRoundRect(
                                    shape,
                                    RoundRectShape(
                                        strokeWidth,
                                        strokeWidth,
                                        f7,
                                        touchIconSize,
                                        topLeft,
                                        topRight,
                                        bottomRight,
                                        bottomLeft
                                    )
                                )
                                actionEvent.combine(actionEvent, shape, 0)
                            }

                            // The combined path is drawn with the tint through ActionEvent kind
                            // 16.
                            cacheScope.onDraw(ActionEvent(16, actionEvent, tintColor))
                        }
                        // RECTANGLE
                    } else if (outline is RectangleOutline) {
                        val tintColor = node.shadowColor
                        // Rectangles are drawn as a filled rect over the full size from the
                        // origin, or stroked at a half-stroke inset with the inner size. A centred
                        // stroke 4 on 2..98 covers 0..100.
                        val i = if (shouldFallThrough) 0L else pack
                        val i2 =
                            if (shouldFallThrough) cacheScope.params.size() else pack2
                        val style =
                            if (shouldFallThrough) PixelDrop else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)

                        cacheScope.onDraw(ShadowDrawer(tintColor, i, i2, style))
                    } else {
                        // Any other outline type goes to failNoMatch, and the result is null if
                        // that returns.
                        ErrorLogger.failNoMatch()
                        null
                    }
                } else {
                    cacheScope.onDraw(DefaultAction(22))
                }
            }

            16 -> {
                val conter = captured as ScrollDelta
                val delta = p1 as Float
                val scrollValue = conter.scrollValue
                // Kind 16 adds the delta and the fraction left over from earlier calls to the
                // integer scroll value, then clamps the sum to 0..maxValue.
                val absolute = scrollValue.getInt() + delta + conter.accumulator
                val max =
                    coerceInFloat(absolute, 0.0f, conter.maxValue.getInt().toFloat())
                // z is true when clamping changed nothing, and then the whole delta is reported as
                // consumed.
                val z = absolute == max
                val float = max - scrollValue.getInt()
                // Only the rounded pixels are applied. The fraction is kept for the next call.
                // Example: value 10, leftover 0.3 and delta 0.4 give 10.7, so the value becomes
                // 11, the leftover becomes -0.3 and the result is 0.4.
                val round = Math.round(float)
                scrollValue.setInt(scrollValue.getInt() + round)
                conter.accumulator = float - round
                // When clamped, only the part that moved is returned. Example: value 18, max 20
                // and delta 5 return 2.
                if (z) delta
                else float
            }

            // Kind 17 treats two entries as equal when their contentKey values match.
            17 -> (p1 as NavEntry).contentKey == (captured as NavEntry).contentKey
            18 -> {
                (captured as CacheSet).remove(p1)
                Unit
            }

            // Kind 19 ignores p1 and returns whatever the provider gives.
            19 -> (captured as DefaultValueProvider).provide()
            20 -> {
                (captured as RecordingState).trigger()
                Unit
            }

            21 -> {
                val handler = captured as DragPositionHandler
                val change = p1 as PointerChange
                // Kind 21 passes only the horizontal part of the position change, from the high 32
                // bits, to the drag handler. The change is always consumed afterwards.
                handler.invoke(
                    change,
                    Float.fromBits((DragUtils.positionChange(change, false) shr 32).toInt()),
                )
                change.consume()
                Unit
            }

            22 -> {
                val repository = captured as Repository
                val offset = (p1 as DurationValue).value
                // Kind 22 maps the offset through the repository's mode and reverse flag and wraps
                // the result again.
                DurationValue(
                    repository.mapOffset(
                        repository.mode,
                        offset,
                        repository.reverse
                    )
                )
            }

            23 -> {
                val dataStore = captured as DataStore
                (p1 as Throwable?)?.let { dataStore.cache.update(ReadDone(it)) }
                // Close the connection only if it was ever opened
                if (dataStore.connection.isInitialized()) {
                    (dataStore.connection.value as DataSession).close()
                }
                Unit
            }

            24 -> {
                (captured as StateHolder).errorState.value = p1 as ErrorState
                Unit
            }

            25 -> {
                captured as MutableState2
                p1 as DrawingScope
                // Kind 25 reads the color state on every draw. It fills the scope with the color
                // unless the color is UNSPECIFIED.
                val color = (captured.value as Color2).value
                if (!Color2.equalsColor(color, Color2.UNSPECIFIED)) DrawingScope.drawRect(
                    p1,
                    color,
                    0L,
                    0L,
                    0.0f,
                    126
                )
                Unit
            }

            26 -> {
                captured as AnimationTarget
                p1 as GlyphWriter
                // Kind 26 sets the glyph scale to the ratio of scaled to base size for the current
                // animated value. A base of 0 gives scale 1, which avoids dividing by zero.
                // Example: 30 / 20 gives 1.5.
                val f4 = (captured.currentValue() as Number).toFloat()
                val d = AnimationMath.scaledSize(p1, f4)
                val e = AnimationMath.baseSize(p1, f4)
                p1.setScale(if (e == 0.0f) 1.0f else d / e)
                p1.setOrigin(AnimationMath.ORIGIN)
                Unit
            }

            27 -> {
                val dialog: Dialog = captured as GestureHandler
                // Kind 27 shows the dialog when invoked and returns DisposeAction kind 12 tied to
                // that dialog.
                dialog.show()
                DisposeAction(dialog, 12)
            }

            28 -> {
                captured as ConfigRepository
                p1 as ScreenDensity
                val lowerBound =
                    captured.drawerState
                val value = lowerBound.offset.getFloat()
                // Kind 28 uses the drawer's own offset, rounded, when it is known. While the
                // offset is NaN, an open drawer sits at 0, and any other position is shifted left
                // by the drawer's whole width in pixels.
                val offsetPx = if (!value.isNaN()) {
                    roundToInt(value)
                }
                else if (lowerBound.position.value as DrawerPosition == DrawerPosition.Open)
                    0
                else
                    -p1.toPixels(DrawerMetrics.width)

                // The x offset goes in the high 32 bits and y is 0. Example: -300 px becomes
                // PixelOffset(-300, 0).
                PixelOffset((offsetPx.toLong() shl 32) or (0L and 0xffffffffL))
            }

            else -> {
                // Kinds with no branch of their own compare the item's tag with the captured tag.
                captured as ItemTag
                (p1 as TaggedItem).tag == captured
            }
        }
    }
}
