/*
 * Serves as the base for layout strategies that keep one shared state object and search nested
 * source groups. The constructor picks that state object. The search appends an entry to the state
 * for each group on the path to a wanted child. The orientation factory builds the concrete
 * strategy for 0 or 1, and subclasses supply the measuring, offset, lifecycle and channel hooks.
 * The recording methods assume state is the list that the Int constructor creates for 4.
 */
package app.layout

import android.graphics.Rect
import android.view.View

import java.util.ArrayList

import animation.VisibilityTransition
import app.wrapper.HostWrapper
import callbacks.Callback
import sync.channels.ChannelHandleApi
import checks.Checks
import items.ItemInfo
import reporting.ErrorReporter
import sources.SourceEntry
import sources.SourceGroup
import state.Sentinels
import state.States

public abstract class LayoutStrategy {

    /**
     * Its runtime type depends on the constructor: a mutable false flag, a list, a plain object,
     * the host or the wrapper.
     */
    public val state: Any?

    public constructor(i: Int) {
        state = when (i) {
            3 -> States.mutable(false)
            4 -> ArrayList<Any?>()
            else -> Any()
        }
    }

    public constructor(host: LayoutHost) {
        Rect()
        this.state = host
    }

    public constructor(wrapper: HostWrapper) {
        this.state = wrapper
    }

    companion object {
        @JvmStatic
        public fun forOrientation(
            host: LayoutHost,
            i: Int
        ): LayoutStrategy? {
            // Only 0 and 1 are valid; any other value is reported through Checks.invalid and
            // yields null.
            return when (i) {
                0 -> {
                    OrientedLayoutStrategy(host, 0)
                }
                1 -> {
                    OrientedLayoutStrategy(host, 1)
                }
                else -> {
                    Checks.invalid("invalid orientation")
                    null
                }
            }
        }
    }

    // Records the path from the group down to the child equal to o
    public open fun collectPath(i: Int, group: SourceGroup, o: Any?): Boolean {
        val children = group.children
        // A group with no children counts as a match and is recorded with the caller's i.
        if (children == null) {
            record(i, group, null)
            return true
        }
        val size = children.size
        // The search goes depth first, and a group is recorded only after a match below it, so the
        // deepest group is appended first and the outermost last. A child that is neither an entry
        // nor a group stops only this group's search; the parent's loop then tries its next
        // sibling.
        for (i1 in 0 until size) {
            val o1 = children.get(i1)
            if (o1 is SourceEntry) {
                if (o1 == o) {
                    record(0, group, o1)
                    return true
                }
            } else {
                if (o1 !is SourceGroup) {
                    ErrorReporter.report(o1, "Unexpected child source info ")
                    return false
                }
                if (collectPath(i, o1, o)) {
                    record(0, group, o1)
                    return true
                }
            }
        }
        return false
    }

    public open fun record(i: Int, group: SourceGroup, o: Any?) {
        val item = ItemInfo(i, null, null)
        (state as ArrayList<Any?>).add(item)
    }

    public open fun recordIfEmpty(i: Int, o: Any?, group: SourceGroup, o1: Any?) {
        if (o != Sentinels.empty) {
            return
        }
        record(i, group, null)
    }

    public abstract fun connect(channel: ChannelHandleApi)

    public abstract fun onAttach()

    public abstract fun onDetach()

    public abstract fun snapshot(): Any?

    public abstract fun measureStart(view: View): Int

    public abstract fun measureEnd(view: View): Int

    public abstract fun startOffset(): Int

    public abstract fun endOffset(): Int

    public abstract fun peek(): Any?

    public abstract fun totalSpace(): Int

    public abstract fun listenerFor(channel: ChannelHandleApi): Callback

    public abstract fun submit(value: Any?)

    public abstract fun bindTransition(transition: VisibilityTransition)

    public abstract fun release()
}
