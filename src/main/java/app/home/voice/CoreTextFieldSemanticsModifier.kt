/*
 * A modifier element that carries a text field's semantics inputs and pushes them into a
 * CoreTextFieldSemanticsNode. create copies every property into a fresh node and registers a
 * SemanticsCallback for it on the selection manager. update overwrites the properties of an
 * existing node and invalidates its semantics when the enabled flag, password flag or IME options
 * change, or when the selection is not a valid range. It reinstalls the callback only when the
 * manager changes. equals, hashCode and toString cover all nine constructor properties plus a
 * fixed readOnly value of false.
 */
package app.home.voice

import app.recorder.lambdas.CompositionRange
import app.recorder.tasks.ScrollableController
import app.text.input.ImeOptions
import app.text.input.LayoutController
import app.text.input.OffsetMapping
import app.text.input.TextRange
import app.text.selection.SettingsHolder
import app.ui.focus.FocusRequester
import app.ui.modifier.ModifierNode
import app.ui.node.ModifierNodeElement
import app.ui.node.SemanticsUtils

internal class CoreTextFieldSemanticsModifier(
    val transformedText: LayoutController,
    val value: TextRange,
    val state: ScrollableController,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: OffsetMapping,
    val manager: SettingsHolder,
    val imeOptions: ImeOptions,
    val focusRequester: FocusRequester,
) : ModifierNodeElement() {
    override fun create(): CoreTextFieldSemanticsNode = CoreTextFieldSemanticsNode().also { node ->
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.enabled = enabled
        node.isPassword = isPassword
        node.offsetMapping = offsetMapping
        val mgr = manager
        node.manager = mgr
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        // The manager gets a callback bound to the newly created node, so the manager is linked to
        // this node from creation.
        mgr.semanticsCallback = SemanticsCallback(node, 4)
    }

    override fun update(node: ModifierNode) {
        (node as CoreTextFieldSemanticsNode).also { n ->
            val oldEnabled = n.enabled
            val oldPassword = n.isPassword
            val oldImeOptions = n.imeOptions
            val oldManager = n.manager
            n.transformedText = transformedText
            n.value = value
            n.state = state
            n.enabled = enabled
            n.isPassword = isPassword
            n.offsetMapping = offsetMapping
            val newManager = manager
            n.manager = newManager
            n.imeOptions = imeOptions
            n.focusRequester = focusRequester
            val invalid = n.enabled != oldEnabled || n.enabled != oldEnabled ||
                n.imeOptions != oldImeOptions || isPassword != oldPassword
            // Semantics are also invalidated when the new selection is not a valid range, even if
            // no flag or IME option changed.
            if (invalid || !CompositionRange.isValidRange(n.value.selection)) {
                SemanticsUtils.invalidateSemantics(n)
            }
            // Only a manager that compares unequal gets a new callback; an unchanged manager keeps
            // the callback installed by create or by an earlier update.
            if (newManager != oldManager) newManager.semanticsCallback = SemanticsCallback(n, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false
        return transformedText == other.transformedText &&
            value == other.value &&
            state == other.state &&
            enabled == other.enabled &&
            isPassword == other.isPassword &&
            offsetMapping == other.offsetMapping &&
            manager == other.manager &&
            imeOptions == other.imeOptions &&
            focusRequester == other.focusRequester
    }

    /**
     * Mirrors equals by combining the same properties with multiplier 31; 1231 and 1237 are
     * Boolean.hashCode values for true and false, so enabled=true adds 1231 at its step.
     */
    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + 1237 // readOnly is always false
        result = 31 * result + (if (enabled) 1231 else 1237)
        result = 31 * result + (if (isPassword) 1231 else 1237)
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(transformedText=$transformedText, value=$value, state=$state" +
            ", readOnly=false, enabled=$enabled, isPassword=$isPassword, offsetMapping=$offsetMapping, manager=$manager" +
            ", imeOptions=$imeOptions, focusRequester=$focusRequester)"
    }
}
