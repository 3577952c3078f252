/*
 * Describes a PanelNode from four fields. g creates a node from them, and h copies them onto an
 * existing node. equals and hashCode both cover active, onAction, state and distance, and onAction
 * is compared by identity.
 */
package app.ui.panel

import s2.w0

class PanelElement(
    @JvmField val active: Boolean,
    @JvmField val onAction: () -> Unit,
    @JvmField val state: PanelState,
    @JvmField val distance: Float
) : w0<PanelNode>() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is PanelElement) {
                if (active == other.active && onAction === other.onAction && state == other.state &&
                    p3.f_2.b(distance, other.distance)
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun g(): PanelNode {
        return PanelNode(active, onAction, state, distance)
    }

    override fun h(node: PanelNode) {
        node.onAction = onAction
        // h always sets enabled to true, whatever the node held before.
        node.enabled = true
        node.state = state
        node.distance = distance
        // The job is launched only when active flips. An update that changes only the callback,
        // state or distance starts nothing.
        if (node.active != active) {
            node.active = active
            za.u_2.u(node.C0(), null, PanelNodeJob(node, null, 2), 3)
        }
    }

    override fun hashCode(): Int {
        val withActive = q5.d_2.h(true, active.hashCode() * 31, 31)
        val withAction = q5.d_2.f(onAction, withActive, 31)
        val withState = (state.hashCode() + withAction) * 31
        return distance.hashCode() + withState
    }
}
