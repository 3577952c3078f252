/*
 * Emits composable content for one of six branches chosen by variant, with capturedValue and
 * capturedContent as that branch's inputs. Each branch first asks the composer, from the changed
 * flags, whether to run; if not, it skips to the end of its group. Branches 1 and 4 only call a
 * captured lambda with a scope. The others emit one layout node: they build a measure rule and
 * modifier, create or reuse the node, set its measure rule, locals, key hash and modifier, run the
 * child content, then end the node. Branch 0 adds remembered semantics, branch 2 a padded minimum
 * size with row layout, and the default a remembered layout callback.
 */
package app.ui

import app.composition.LambdaContent
import app.layout.Arrangements
import app.layout.BoxRules
import app.layout.PaddingSpec
import app.layout.Paddings
import app.layout.RowRules
import app.layout.RowScopeImpl
import app.layout.Sizes
import app.material.PanelScope
import app.material.SizeDefaults
import app.material.SlotState
import app.measure.LayoutCallbacks
import app.node.NodeSetters
import app.runtime.RuntimeHelpers
import app.runtime.SlotComposer
import app.runtime.SlotSentinel
import app.runtime.StateHolder
import app.semantics.SemanticsModifiers
import app.shared.StateCallback
import app.support.KeyHashUpdater
import app.surface.Alignments
import app.surface.EmptyModifier
import app.surface.ModifierMaterializer

/**
 * Composable content lambdas; [variant] selects which content is emitted.
 */
class ContentLambda(
    val variant: Int,
    val capturedValue: Any?,
    val capturedContent: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Secondary form for branch 3: the arguments are swapped into place, so slot becomes
     * capturedValue and content becomes capturedContent, which is the order branch 3 casts them
     * back in.
     */
    constructor(content: LambdaContent, slot: SlotState) : this(3, slot, content)

    /**
     * Each branch's casts assume the types its variant was built with, and a mismatch throws
     * ClassCastException. In the node-emitting branches every cast runs before startReusableNode.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as SlotComposer
                // changedArg must be a boxed number. Its lowest bit is shouldExecute's first
                // argument, and the second argument is false only when the two low bits equal 2.
                // For example, 6 gives 0 and false, while 7 gives 1 and true.
                val changed = (changedArg as Number).toInt()
                val text = capturedValue as String
                // Skips when the parameters are unchanged.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val textChanged = composer.changed(text)
                    var remembered = composer.rememberedValue()
                    // LabelSemantics is rebuilt only when composer.changed reports text as changed
                    // or the slot holds the empty sentinel. Otherwise the stored semantics block
                    // is reused, so an unchanged label keeps the same block instance.
                    if (textChanged || remembered === SlotSentinel.empty) {
                        remembered = LabelSemantics(text, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val semanticsBlock = remembered as (Any?) -> Any?
                    val modifier = SemanticsModifiers.semantics(EmptyModifier.instance, false, semanticsBlock)
                    val content = capturedContent as LambdaContent
                    val measureRule = BoxRules.measureRule(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // Emits the layout node and applies its measure rule, locals and modifier.
                    composer.startReusableNode()
                    // A node is created from factory only while the composer is inserting.
                    // Otherwise the existing node is reused, and the setters below update it in
                    // place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in the same order in every node-emitting branch: measure
                    // rule, then locals, then key hash, then modifier.
                    RuntimeHelpers.set(composer, measureRule, NodeSetters.setMeasureRule)
                    RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash setter runs when inserting, or when the composer's current
                    // remembered value differs from keyHash. Otherwise it is not called.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                    // Child content is called only after all four setters and before
                    // endNode(true), with 0 as its changed flags.
                    content.invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    // When shouldExecute declines, neither the node calls nor the child content
                    // run for this group.
                    composer.skipToGroupEnd()
                }
                // Every branch returns Unit; the Any? result type only satisfies the two-argument
                // function type.
                return Unit
            }

            1 -> {
                val composer = composerArg as SlotComposer
                val changed = (changedArg as Number).toInt()
                // Branch 1 emits no node of its own. It calls capturedValue with capturedContent
                // cast to ContentScope, the composer, and 6 as flags.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (capturedValue as (Any?, Any?, Any?) -> Any?).invoke(capturedContent as ContentScope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as SlotComposer
                val changed = (changedArg as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val minWidth = SizeDefaults.minWidth
                    val minHeight = SizeDefaults.minHeight
                    // minSize is applied to the empty modifier first and padding wraps it, so the
                    // chain is minimum size, then the padding from capturedValue.
                    val modifier = Paddings.padding(
                        Sizes.minSize(EmptyModifier.instance, minWidth, minHeight),
                        capturedValue as PaddingSpec,
                    )
                    val arrangement = Arrangements.rowArrangement
                    val alignment = Alignments.rowAlignment
                    // Unlike branches 0, 3 and the default, the child content here takes three
                    // arguments and receives RowScopeImpl.instance first, then 6 as flags.
                    val content = capturedContent as (Any?, Any?, Any?) -> Any?
                    val measureRule = RowRules.measureRule(arrangement, alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(composer, measureRule, NodeSetters.setMeasureRule)
                    RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                    content.invoke(RowScopeImpl.instance, composer, 6)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = composerArg as SlotComposer
                val changed = (changedArg as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val content = capturedContent as LambdaContent
                    // Here capturedValue is the SlotState from the secondary constructor. It is
                    // passed to content as its first argument, and the node gets only the empty
                    // modifier.
                    val slot = capturedValue as SlotState
                    val measureRule = BoxRules.measureRule(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, EmptyModifier.instance)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(composer, measureRule, NodeSetters.setMeasureRule)
                    RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                    content.invoke(slot, composer, 6)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = composerArg as SlotComposer
                val changed = (changedArg as Number).toInt()
                // Same as branch 1, except that the scope argument is cast to PanelScope.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (capturedValue as (Any?, Any?, Any?) -> Any?).invoke(capturedContent as PanelScope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as SlotComposer
                val changed = (changedArg as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val state = capturedValue as StateHolder
                    var remembered = composer.rememberedValue()
                    // The StateCallback is built from state only when the slot holds the empty
                    // sentinel, and is reused from the slot afterwards. Unlike branch 0, no
                    // changed check is made on its input.
                    if (remembered === SlotSentinel.empty) {
                        remembered = StateCallback(state, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Any?
                    val modifier = LayoutCallbacks.withLayoutCallback(EmptyModifier.instance, callback)
                    // The layout callback modifier is the only modifier this node receives; the
                    // child content then runs with 0 as its changed flags.
                    val content = capturedContent as LambdaContent
                    val measureRule = BoxRules.measureRule(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(composer, measureRule, NodeSetters.setMeasureRule)
                    RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                    content.invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
