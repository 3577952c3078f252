/*
 * Builds three composable bodies for a bottom sheet and picks one by `variant`. In each body p1 is
 * the Composer and p2 the change flags. Variant 2 lays out the sheet column: it applies
 * window-inset padding and two graphics layers, adds an optional drag-handle box, then the
 * caller's content. The drag-handle box draws a variant-1 instance, which is built in place. That
 * instance emits a box node with a dismiss click and semantics around the handle lambda. Variant 0
 * blends two text styles by an animated fraction and provides the result, with a content color, to
 * a label. Each constructor fills the seven untyped fields and `expanded` in its own way.
 */
package app.ui

import app.animation.AnimatableValue
import app.animation.AnimatedValue
import app.color.ColorMath
import app.concurrent.TaskScope
import app.graphics.Brush
import app.graphics.ColorValue
import app.graphics.GraphicsOps
import app.graphics.ShaderBrush
import app.graphics.SolidBrush
import app.graphics.TextShadow
import app.helpers.NodeHelpers
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.ColumnScopeInstance
import app.compose.ErrorLogger
import app.layout.InsetModifiers
import app.layout.LayoutModifiers
import app.layout.WindowInsets
import app.modifier.Alignments
import app.modifier.CallbackModifier
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.UiNodeOps
import app.recorder.lambdas.LayerBlock
import app.ui2.Composer
import app.runtime.ComposerDefaults
import app.runtime.NodeUpdater
import app.runtime.StateValue
import app.runtime.lambda.ComposableLambda
import app.runtime.lambda.ComposableLambdas
import app.semantics.SemanticsModifiers
import app.sheet.DismissSheetAction
import app.sheet.DragHandleBox
import app.sheet.SheetLayerBlock
import app.sheet.SheetSemanticsBlock
import app.sheet.SheetState
import app.text.EmojiSupportMatch
import app.text.ParagraphStyle
import app.text.PlatformParagraphStyle
import app.text.PlatformSpanStyle
import app.text.SpanStyle
import app.text.TextLerp
import app.text.TextStyle
import app.text.font.FontWeight
import app.text.style.BaselineShift
import app.text.style.BrushForeground
import app.text.style.ColorForeground
import app.text.style.ForegroundStyle
import app.text.style.GeometricTransform
import app.text.style.Hyphens
import app.text.style.LineBreak
import app.text.style.TextAlign
import app.text.style.TextDirection
import app.text.style.TextIndent
import app.text.style.UnspecifiedForeground
import app.util.MathUtils
import app.util.RangeUtils
import ru.valvitro.recorder.R

class BottomSheetContent : (Any?, Any?) -> Any? {

    /**
     * Chooses the branch in invoke. Only the constructors set it, to 0, 1 or 2, so each branch
     * casts the fields in the order its own constructor stored them.
     */
    val variant: Int
    /**
     * The slots from first to seventh hold different types per variant. For example, first holds a
     * TextStyle in variant 0, the window-inset lambda in variant 2 and the SheetState in variant
     * 1. A cast that does not match the constructor's layout throws ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val expanded: Boolean
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        startStyle: TextStyle,
        endStyle: TextStyle,
        progress: AnimatedValue,
        contentColor: AnimatedValue,
        overrideColor: Boolean,
        styleColor: AnimatedValue,
        label: (Any?, Any?, Any?) -> Any?,
        labelScope: LabelScope
    ) {
        // Variant 0 layout: the two styles go in first and second, the progress state in third and
        // the content-color state in fourth. The override-color state goes in fifth, and the label
        // lambda and its scope go in sixth and seventh.
        variant = 0
        this.first = startStyle
        this.second = endStyle
        this.third = progress
        this.fourth = contentColor
        this.expanded = overrideColor
        this.fifth = styleColor
        this.sixth = label
        this.seventh = labelScope
    }

    /**
     * Every branch returns Unit, except the variant-0 path for an unknown brush type. That path
     * logs and returns null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The body runs only when the composer allows it. With flags of 2 (flags and 3
                // equal to 2) the second argument is false, and otherwise it is true. When the
                // body does not run, skipToGroupEnd is called instead.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val startStyle = first as TextStyle
                    val endStyle = second as TextStyle
                    // The fraction is read from the progress state each time the body runs. Every
                    // span and paragraph property below is blended by this same value.
                    val fraction = ((third as StateValue).value as Number).toFloat()
                    val startSpan = startStyle.spanStyle
                    val endSpan = endStyle.spanStyle

                    // Colors blend, two brushes switch discretely with blended alpha, mixed kinds switch discretely
                    val startForeground = startSpan.foreground
                    val endForeground = endSpan.foreground
                    val startIsBrush = startForeground is BrushForeground
                    var foreground: ForegroundStyle = UnspecifiedForeground
                    // When neither side is a brush, both colors go through lerpColor. If the
                    // result is the unspecified marker, the foreground stays
                    // UnspecifiedForeground.
                    if (!startIsBrush && endForeground !is BrushForeground) {
                        val color = GraphicsOps.lerpColor(fraction, startForeground.color(), endForeground.color())
                        // 16 marks an unspecified color
                        if (color != 16L) {
                            foreground = ColorForeground(color)
                        }
                    } else if (startIsBrush && endForeground is BrushForeground) {
                        // When both sides are brushes, the brush is chosen by lerpDiscrete while
                        // the alpha is interpolated. A null brush result leaves the foreground
                        // unspecified.
                        val startBrush = startForeground as BrushForeground
                        val brush: Brush? = TextLerp.lerpDiscrete(startBrush.brush, endForeground.brush, fraction)
                        // For example, alphas of 1.0 and 0.5 at fraction 0.5 give 0.75 under a
                        // linear lerp.
                        val alpha = MathUtils.lerp(startBrush.alpha, endForeground.alpha, fraction)
                        if (brush != null) {
                            if (brush is SolidBrush) {
                                // A solid brush becomes a plain ColorForeground with the blended
                                // alpha folded into its color by modulateAlpha.
                                val color = ColorMath.modulateAlpha(alpha, brush.color)
                                if (color != 16L) {
                                    foreground = ColorForeground(color)
                                }
                            } else {
                                // Only SolidBrush and ShaderBrush are handled here. Any other
                                // Brush type logs noWhenBranchMatched and ends the body with null,
                                // before any style is provided.
                                if (brush !is ShaderBrush) {
                                    ErrorLogger.noWhenBranchMatched()
                                    return null
                                }
                                foreground = BrushForeground(brush, alpha)
                            }
                        }
                    } else {
                        // Mixed kinds (one brush and one color) are not blended; lerpDiscrete
                        // returns one of the two foregrounds.
                        foreground = TextLerp.lerpDiscrete(startForeground, endForeground, fraction)
                    }

                    val fontFamily = TextLerp.lerpDiscrete(startSpan.fontFamily, endSpan.fontFamily, fraction)
                    val fontSize = TextLerp.lerpTextUnit(fraction, startSpan.fontSize, endSpan.fontSize)
                    // A missing weight counts as FontWeight.Normal, so a change from null to a set
                    // weight still interpolates.
                    val startWeight = startSpan.fontWeight ?: FontWeight.Normal
                    val endWeight = endSpan.fontWeight ?: FontWeight.Normal
                    // The interpolated weight is clamped to 1..1000. For example, a computed 1200
                    // becomes 1000 and a computed 0 becomes 1.
                    val fontWeight = FontWeight(
                        RangeUtils.clamp(MathUtils.lerpInt(fraction, startWeight.weight, endWeight.weight), 1, 1000)
                    )
                    val fontStyle = TextLerp.lerpDiscrete(startSpan.fontStyle, endSpan.fontStyle, fraction)
                    val fontSynthesis = TextLerp.lerpDiscrete(startSpan.fontSynthesis, endSpan.fontSynthesis, fraction)
                    val featureSettings = TextLerp.lerpDiscrete(startSpan.fontFeatureSettings, endSpan.fontFeatureSettings, fraction)
                    val letterSpacing = TextLerp.lerpTextUnit(fraction, startSpan.letterSpacing, endSpan.letterSpacing)
                    // A missing baseline shift counts as multiplier 0. The blended float is
                    // wrapped back into BaselineShift when the SpanStyle is built.
                    val startShift = startSpan.baselineShift?.multiplier ?: 0.0F
                    val baselineShift = MathUtils.lerp(startShift, endSpan.baselineShift?.multiplier ?: 0.0F, fraction)
                    // A missing transform counts as GeometricTransform.None, and scaleX and skewX
                    // are interpolated separately.
                    val startTransform = startSpan.geometricTransform ?: GeometricTransform.None
                    val endTransform = endSpan.geometricTransform ?: GeometricTransform.None
                    val geometricTransform = GeometricTransform(
                        MathUtils.lerp(startTransform.scaleX, endTransform.scaleX, fraction),
                        MathUtils.lerp(startTransform.skewX, endTransform.skewX, fraction)
                    )
                    val localeList = TextLerp.lerpDiscrete(startSpan.localeList, endSpan.localeList, fraction)
                    // The background is a raw color value blended with lerpColor, unlike the
                    // foreground, which is wrapped in a ForegroundStyle.
                    val background = GraphicsOps.lerpColor(fraction, startSpan.background, endSpan.background)
                    val decoration = TextLerp.lerpDiscrete(startSpan.textDecoration, endSpan.textDecoration, fraction)
                    val startShadow = startSpan.shadow
                    val endShadow = endSpan.shadow
                    val shadow: TextShadow? = if (startShadow == null && endShadow == null) {
                        null
                    } else if (startShadow == null) {
                        // A missing shadow fades from a transparent copy of the other one
                        GraphicsOps.lerpShadow(
                            TextShadow(endShadow!!.blurRadius, ColorValue.withAlpha(0.0F, endShadow.color), endShadow.offset),
                            endShadow,
                            fraction
                        )
                    } else if (endShadow == null) {
                        GraphicsOps.lerpShadow(
                            startShadow,
                            TextShadow(startShadow.blurRadius, ColorValue.withAlpha(0.0F, startShadow.color), startShadow.offset),
                            fraction
                        )
                    } else {
                        GraphicsOps.lerpShadow(startShadow, endShadow, fraction)
                    }
                    val startPlatform = startSpan.platformStyle
                    val endPlatform = endSpan.platformStyle
                    // The result is null only when both sides are null. Otherwise the start value
                    // is used, falling back to PlatformSpanStyle.Default when only the end side is
                    // set.
                    val platformStyle = if (startPlatform == null && endPlatform == null) {
                        null
                    } else {
                        startPlatform ?: PlatformSpanStyle.Default
                    }
                    val drawStyle = TextLerp.lerpDiscrete(startSpan.drawStyle, endSpan.drawStyle, fraction)
                    // The arguments are positional, so their order must match SpanStyle's
                    // constructor.
                    val spanStyle = SpanStyle(
                        foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
                        letterSpacing, BaselineShift(baselineShift), geometricTransform, localeList, background,
                        decoration, shadow, platformStyle, drawStyle
                    )

                    val startParagraph = startStyle.paragraphStyle
                    val endParagraph = endStyle.paragraphStyle
                    // Alignment, direction, line break and hyphens are wrapped in their value
                    // classes for lerpDiscrete. They are unwrapped with .value before being passed
                    // to ParagraphStyle.
                    val textAlign = TextLerp.lerpDiscrete(
                        TextAlign(startParagraph.textAlign), TextAlign(endParagraph.textAlign), fraction
                    ).value
                    val textDirection = TextLerp.lerpDiscrete(
                        TextDirection(startParagraph.textDirection), TextDirection(endParagraph.textDirection), fraction
                    ).value
                    val lineHeight = TextLerp.lerpTextUnit(fraction, startParagraph.lineHeight, endParagraph.lineHeight)
                    // A missing indent counts as TextIndent.None, and firstLine and restLine are
                    // interpolated separately.
                    val startIndent = startParagraph.textIndent ?: TextIndent.None
                    val endIndent = endParagraph.textIndent ?: TextIndent.None
                    val textIndent = TextIndent(
                        TextLerp.lerpTextUnit(fraction, startIndent.firstLine, endIndent.firstLine),
                        TextLerp.lerpTextUnit(fraction, startIndent.restLine, endIndent.restLine)
                    )
                    val startPlatformParagraph = startParagraph.platformStyle
                    val endPlatformParagraph = endParagraph.platformStyle
                    // The result is null only when both sides are null, and a missing side uses
                    // PlatformParagraphStyle.Default. When the includeFontPadding flags match,
                    // `from` is kept unchanged. Otherwise a new style is built from emoji-support
                    // and padding values chosen by lerpDiscrete.
                    val platformParagraph = if (startPlatformParagraph == null && endPlatformParagraph == null) {
                        null
                    } else {
                        val from = startPlatformParagraph ?: PlatformParagraphStyle.Default
                        val to = endPlatformParagraph ?: PlatformParagraphStyle.Default
                        if (from.includeFontPadding != to.includeFontPadding) {
                            val emojiSupport = TextLerp.lerpDiscrete(
                                EmojiSupportMatch(from.emojiSupportMatch), EmojiSupportMatch(to.emojiSupportMatch), fraction
                            ).value
                            val includeFontPadding = TextLerp.lerpDiscrete(from.includeFontPadding, to.includeFontPadding, fraction)
                            PlatformParagraphStyle(emojiSupport, includeFontPadding)
                        } else {
                            from
                        }
                    }
                    val lineHeightStyle = TextLerp.lerpDiscrete(startParagraph.lineHeightStyle, endParagraph.lineHeightStyle, fraction)
                    val lineBreak = TextLerp.lerpDiscrete(
                        LineBreak(startParagraph.lineBreak), LineBreak(endParagraph.lineBreak), fraction
                    ).value
                    val hyphens = TextLerp.lerpDiscrete(
                        Hyphens(startParagraph.hyphens), Hyphens(endParagraph.hyphens), fraction
                    ).value
                    val textMotion = TextLerp.lerpDiscrete(startParagraph.textMotion, endParagraph.textMotion, fraction)
                    val paragraphStyle = ParagraphStyle(
                        textAlign, textDirection, lineHeight, textIndent, platformParagraph, lineHeightStyle,
                        lineBreak, hyphens, textMotion
                    )

                    // The blended span and paragraph styles are combined into one TextStyle.
                    val lerpedStyle = TextStyle(spanStyle, paragraphStyle)
                    // When `expanded` is true, the color from the fifth state is passed to
                    // TextStyle.copy as its color. Otherwise the blended style is used as it is.
                    val labelStyle = if (expanded) {
                        TextStyle.copy(
                            lerpedStyle, ((fifth as StateValue).value as ColorValue).value,
                            0L, null, null, 0L, 0L, null, 16777214
                        )
                    } else {
                        lerpedStyle
                    }
                    // The content color comes from the fourth state. The label is wrapped in a
                    // LabelContent built from sixth and seventh, and ComposableLambdas.lambda
                    // binds it to this composer.
                    val contentColor = ((fourth as StateValue).value as ColorValue).value
                    ContentStyleProvider.provide(
                        contentColor,
                        labelStyle,
                        ComposableLambdas.lambda(
                            1157484991,
                            LabelContent(1, sixth as (Any?, Any?, Any?) -> Any?, seventh as LabelScope),
                            composer
                        ),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Variant 1 emits the drag-handle box. Its modifier carries the dismiss click and the
            // semantics, and the handle lambda from seventh is its child.
            1 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                val scope = third as TaskScope
                val onDismiss = second as () -> Any?
                val sheetState = first as SheetState
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The dismiss action is rebuilt when the sheet state, onDismiss or the scope
                    // instance changes, or when the slot is still Empty on the first run.
                    val actionInvalid = composer.changed(sheetState) or composer.changed(onDismiss) or
                        composer.changedInstance(scope)
                    // Remembered slots are consumed in call order. This read, the semantics read
                    // and the key-hash read must therefore keep their relative order, or each
                    // check would be paired with the wrong cached value.
                    var dismissAction = composer.rememberedValue()
                    if (actionInvalid || dismissAction === ComposerDefaults.Empty) {
                        dismissAction = DismissSheetAction(sheetState, onDismiss, scope)
                        composer.updateRememberedValue(dismissAction)
                    }
                    // The remembered action is wrapped by LambdaAdapter so CallbackModifier can
                    // invoke it on click.
                    val clickModifier = CallbackModifier(LambdaAdapter(dismissAction as () -> Any?, 2))
                    val dismissDescription = fourth as String
                    val expandDescription = fifth as String
                    val collapseDescription = sixth as String
                    // The semantics block depends on more inputs than the click action. A change
                    // to `expanded` or to any of the three descriptions rebuilds it.
                    val semanticsInvalid = composer.changedBoolean(expanded) or composer.changed(sheetState) or
                        composer.changed(dismissDescription) or composer.changed(onDismiss) or
                        composer.changed(expandDescription) or composer.changedInstance(scope) or
                        composer.changed(collapseDescription)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsInvalid || semanticsBlock === ComposerDefaults.Empty) {
                        semanticsBlock = SheetSemanticsBlock(
                            expanded, sheetState, dismissDescription, expandDescription, collapseDescription,
                            onDismiss, scope
                        )
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // The semantics are layered on top of the click modifier, so the box receives
                    // both behaviours through one modifier.
                    val handleModifier = SemanticsModifiers.semantics(clickModifier, true, semanticsBlock as (Any?) -> Any?)
                    val dragHandle = seventh as (Any?, Any?) -> Any?

                    // Box layout node holding the drag handle
                    val measurePolicy = BoxPolicies.cached(Alignments.TopStart, false)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, handleModifier)
                    val factory = UiNodeOps.Constructor
                    // On first composition a new node is created from the factory; on later passes
                    // the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.SetMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.SetLocalMap)
                    val setKeyHash = UiNodeOps.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered value differs
                    // from the current hash. This avoids a redundant update on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The modifier is set after the policy, locals and key. The handle lambda then
                    // runs with flags 0 inside this node, so its output becomes the box's child.
                    NodeUpdater.set(composer, materialized, UiNodeOps.SetModifier)
                    dragHandle.invoke(composer, 0)
                    // end(true) closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Variant 2 builds the sheet column. The third slot holds the SheetState here, not
                // the scope.
                val sheetState = third as SheetState
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                val animatable = second as AnimatableValue
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The sheet first fills the full width, then pads by the WindowInsets that the
                    // first slot's lambda returns during composition.
                    val insetModifier = InsetModifiers.windowInsetsPadding(
                        LayoutModifiers.fillMaxWidth(EmptyModifier, 1.0F),
                        (first as (Any?, Any?) -> Any?).invoke(composer, 0) as WindowInsets
                    )
                    // The animatable's layer block is remembered by instance. SheetLayerBlock is
                    // built fresh on every run.
                    val animatableChanged = composer.changedInstance(animatable)
                    var layerBlock = composer.rememberedValue()
                    if (animatableChanged || layerBlock === ComposerDefaults.Empty) {
                        layerBlock = LayerBlock(animatable, 26)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // In the modifier chain, the animatable's layer comes before the sheet-state
                    // layer.
                    val sheetModifier = GraphicsOps.graphicsLayer(
                        GraphicsOps.graphicsLayer(insetModifier, layerBlock as (Any?) -> Any?),
                        SheetLayerBlock(sheetState, 1)
                    )
                    // The drag handle is nullable; null means no handle group content is emitted.
                    val dragHandle = fourth as ((Any?, Any?) -> Any?)?
                    val content = fifth as ComposableLambda
                    val onDismiss = sixth as () -> Any?
                    val scope = seventh as TaskScope

                    // Column layout node holding the drag handle and the sheet content
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, sheetModifier)
                    val factory = UiNodeOps.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.SetMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.SetLocalMap)
                    val setKeyHash = UiNodeOps.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.SetModifier)
                    // Separate replace-group keys are used for the present and absent handle. This
                    // gives the two cases distinct group identities in the slot table.
                    if (dragHandle != null) {
                        composer.startReplaceGroup(1352934765)
                        // The three descriptions are resolved inside the group, so they are read
                        // only when a handle exists.
                        val collapseDescription = stringResource(
                            R.string.m3c_bottom_sheet_collapse_description,
                            composer
                        )
                        val dismissDescription = stringResource(
                            R.string.m3c_bottom_sheet_dismiss_description,
                            composer
                        )
                        val expandDescription = stringResource(
                            R.string.m3c_bottom_sheet_expand_description,
                            composer
                        )
                        // A variant-1 instance is built from this sheet's state, dismiss callback,
                        // scope and `expanded` flag, plus the three strings. DragHandleBox then
                        // draws that instance.
                        DragHandleBox.draw(
                            ComposableLambdas.lambda(
                                2000500644,
                                BottomSheetContent(
                                    sheetState, onDismiss, scope, expanded, dismissDescription,
                                    expandDescription, collapseDescription, dragHandle
                                ),
                                composer
                            ),
                            composer,
                            54
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1356009965)
                        composer.end(false)
                    }
                    // The content is emitted after the handle group, so in the top-arranged column
                    // it sits below the handle.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    // end(true) closes the column node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Variant 2 layout: insets lambda, animatable, sheet state, nullable handle, content, dismiss
     * callback and scope, in first through seventh.
     */
    constructor(
        windowInsets: (Any?, Any?) -> Any?,
        animatable: AnimatableValue,
        sheetState: SheetState,
        dragHandle: ((Any?, Any?) -> Any?)?,
        content: ComposableLambda,
        onDismiss: () -> Any?,
        scope: TaskScope,
        expanded: Boolean
    ) {
        variant = 2
        this.first = windowInsets
        this.second = animatable
        this.third = sheetState
        this.fourth = dragHandle
        this.fifth = content
        this.sixth = onDismiss
        this.seventh = scope
        this.expanded = expanded
    }

    /**
     * Variant 1 layout: sheet state, dismiss callback and scope in first to third. The dismiss,
     * expand and collapse descriptions go in fourth to sixth, and the handle in seventh.
     */
    constructor(
        sheetState: SheetState,
        onDismiss: () -> Any?,
        scope: TaskScope,
        expanded: Boolean,
        dismissDescription: String,
        expandDescription: String,
        collapseDescription: String,
        dragHandle: (Any?, Any?) -> Any?
    ) {
        variant = 1
        this.first = sheetState
        this.second = onDismiss
        this.third = scope
        this.expanded = expanded
        this.fourth = dismissDescription
        this.fifth = expandDescription
        this.sixth = collapseDescription
        this.seventh = dragHandle
    }
}
