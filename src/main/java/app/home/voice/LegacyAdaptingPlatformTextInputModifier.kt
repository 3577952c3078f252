/*
 * Builds and keeps a LegacyPlatformTextInputNode bound to its service adapter as the inputs
 * change. When updating an attached node, it first cancels input and detaches from the current
 * adapter, then registers with the new adapter, which must hold no node yet. The text field state
 * and selection manager are replaced last. Equality and hashing span all three properties.
 */
package app.home.voice

import app.recorder.tasks.ScrollableController
import app.text.selection.SettingsHolder
import app.ui.modifier.ModifierNode
import app.ui.node.ModifierNodeElement
import app.util.Preconditions

/**
 * Element that creates a [LegacyPlatformTextInputNode] bound to [serviceAdapter] and moves an
 * attached node over to a new adapter on update.
 */
internal class LegacyAdaptingPlatformTextInputModifier(
    val serviceAdapter: LegacyPlatformTextInputServiceAdapter,
    val legacyTextFieldState: ScrollableController,
    val textFieldSelectionManager: SettingsHolder,
) : ModifierNodeElement() {
    override fun create(): ModifierNode {
        val state = legacyTextFieldState
        val manager = textFieldSelectionManager
        val adapter = serviceAdapter
        return LegacyPlatformTextInputNode(adapter, state, manager)
    }

    override fun update(node: ModifierNode) {
        val newNode = node as LegacyPlatformTextInputNode
        // Detaching must happen while node.adapter still points at the old adapter, because
        // detachInputNode fails unless that adapter holds exactly this node.
        if (newNode.isAttached) {
            newNode.adapter.cancelInput()
            newNode.adapter.detachInputNode(newNode)
        }
        val newAdapter = serviceAdapter
        newNode.adapter = newAdapter
        // This also works when the adapter is unchanged: the detach above cleared inputNode, so
        // the null check passes and the node is registered again.
        if (newNode.isAttached) {
            if (newAdapter.inputNode != null) {
                Preconditions.fail("Expected textInputModifierNode to be null")
            }
            newAdapter.inputNode = newNode
        }
        newNode.legacyTextFieldState = legacyTextFieldState
        newNode.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingPlatformTextInputModifier) return false
        return serviceAdapter == other.serviceAdapter &&
            legacyTextFieldState == other.legacyTextFieldState &&
            textFieldSelectionManager == other.textFieldSelectionManager
    }

    /**
     * Combines the same three fields that equals compares, with multiplier 31, so equal elements
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=$serviceAdapter, legacyTextFieldState=$legacyTextFieldState" +
            ", textFieldSelectionManager=$textFieldSelectionManager)"
    }
}
