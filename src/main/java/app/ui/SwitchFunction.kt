/*
 * Dispatches on switchId to one of many unrelated small callbacks. Each callback casts arg1, arg2
 * and the invoke input to the types that branch needs, so a wrong pairing of id and arguments
 * fails with ClassCastException. The branches cover layout placement, drawing, back-press and
 * lifecycle registration, snapshot state tracking, flow shutdown, serializer descriptors, gRPC
 * server calls and navigation entries. Branch 2 builds an instance with id 3 around the node it
 * creates, so those two branches run as a pair. Most branches return Unit, while others return a
 * wrapper, a navigation entry or null.
 */
package app.ui

import activity.CallbackBridge
import activity.CallbackRemover
import android.view.View
import app.encryption.ScreenLambda2
import app.flow.FlowSharing
import app.navigation.ScreenContent
import app.recorder.lambdas.LinkAnnotation
import app.recorder.lambdas.Range
import app.recorder.lambdas.TextLayoutData
import app.recorder.tasks.HighlightState
import app.recorder.tasks.ItemCollector
import app.recorder.tasks.PagerState
import app.recorder.tasks.ScrollParams
import app.recorder.tasks.ScrollTarget
import app.recorder.tasks.SnapPositionHolder
import app.recorder.tasks.SnapPositionNode
import app.recording.Lifecycle
import app.recording.LifecycleDisposable
import app.serial.SerialDescriptorBuilder
import app.compose.AnchorDragHandler
import app.compose.AnchoredDraggable
import app.compose.ClosureWrapper
import app.compose.DraggableState
import app.compose.SliderDraggable
import app.ui.support.ReaderHost
import app.ui.support.ViewHelpers
import app.ui2.MutableState
import app.ui2.NavState
import app.ui2.ReadableState
import app.ui2.SharedFlowSubscriber
import app.ui2.SnapshotStateSet
import app.ui2.StateObserver
import app.ui2.StateRecord
import app.ui2.SubscriberState
import backhandler.BackCallbackPair
import callbacks.SwitchCallback
import checks.Failures
import collection.ObjectSet
import composable.ComposableLambda
import concurrency.HandlerHolder
import concurrency.RunnableTask
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope2
import dispatch.BackDispatchers
import draw.DrawScope
import drawing.DrawModifierUtils
import events.EventDispatcher
import functions.ActionFunction
import functions.SuspendFunction
import functions.SuspendFunction2
import geometry.Offset
import graphics.ClipScope
import graphics.DraggableNode
import graphics.DraggableNodeFactory
import graphics.ModifierHolder
import io.grpc.MethodDescriptor
import io.grpc.kotlin.ServerCalls
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import layout.Placeable
import layout.PlaceableScope
import material.LayoutScope
import material.ScrollState
import navigation.BackStack
import navigation.NavEntry
import navigation.NavKey
import node.ContentDrawScope
import observers.LifecycleCallback
import pointer.PointerInputScope
import reporting.ErrorReporter
import ru.valvitro.recorder.ui.nav.EncryptionSettings
import ru.valvitro.recorder.ui.nav.PlanPicker
import ru.valvitro.recorder.ui.nav.Settings
import saveable.SaveableEntry
import saveable.SaveableFactory
import scroll.DismissHandler
import scroll.DismissRequest
import scroll.ObserverWrapper
import sync.channels.ChannelHandleApi
import units.IntOffset

/**
 * Runs one of several small callbacks, chosen by [switchId]; [arg1] and [arg2] are the values
 * the chosen callback works on.
 */
class SwitchFunction(val switchId: Int, val arg1: Any?, val arg2: Any?) :
    SuspendFunction {

    /** Same as the primary constructor; [ignored] is not used. */
    constructor(ignored: Any?, arg1: Any?, arg2: Any?, switchId: Int) : this(switchId, arg1, arg2)

    /**
     * The input is whatever the caller supplies for the chosen branch, such as a pointer scope, an
     * offset, a draw or placement scope, a throwable or a navigation key.
     */
    override fun invoke(input: Any?): Any? {
        fun p1(): Any? {
            return arg1
        }

        fun p2(): Any? {
            return arg2
        }

        // Any id not matched below, from 29 up or negative, falls to the navigation branch at the
        // end.
        return when (switchId) {
            0 -> {
                CoroutineBuilders.launch(
                    p1() as CoroutineScope2, null, RecordingStarting(
                        input as PointerInputScope, p2() as ScrollState, null, 0
                    ), 3
                )
                Unit
            }
            1 -> {
                // Scales the input offset by the number held in arg1 and stores the result in the
                // offset state from arg2.
                val fn = ((p1() as ReadableState).value as Number).toFloat()
                val it2 = input as Offset
                // An Offset packs x as float bits in the high 32 bits and y in the low 32 bits.
                // For example, input (2, 3) with scale 1.5 gives (3, 4.5).
                val bits = it2.packedValue
                val f1 = java.lang.Float.intBitsToFloat((bits shr 32).toInt())
                val f2 = java.lang.Float.intBitsToFloat((bits and 0xFFFFFFFFL).toInt())
                val px = f1 * fn
                val py = f2 * fn
                val state = p2() as MutableState
                val current = state.value as Offset
                // The state is written only when either component differs, so an unchanged scaled
                // offset causes no state write.
                if (java.lang.Float.intBitsToFloat((current.packedValue shr 32).toInt()) != px ||
                    java.lang.Float.intBitsToFloat((current.packedValue and 0xFFFFFFFFL).toInt()) != py
                ) {
                    // Repacks the scaled pair with x high and y low, matching the layout read
                    // above.
                    val packed = java.lang.Float.floatToRawIntBits(px).toLong() shl 32 or
                        (java.lang.Float.floatToRawIntBits(py).toLong() and 0xFFFFFFFFL)
                    state.value = Offset(packed)
                }
                Unit
            }
            2 -> {
                val layoutScope = p2() as LayoutScope
                val drawScope = input as DrawScope
                // A new drag node is built from the current draw size and layout direction each
                // time this branch runs.
                val dragNode = (p1() as DraggableNodeFactory).create(
                    drawScope.params.size(),
                    drawScope.params.getLayoutDirection(),
                    drawScope
                )
                // The callback passed to onDraw wraps a branch-3 instance carrying the new node
                // and arg2, so the drawing itself happens in branch 3. The value of this branch is
                // whatever onDraw returns.
                drawScope.onDraw(
                    SwitchCallback(
                        SwitchFunction(3, dragNode, layoutScope),
                        25
                    )
                )
            }
            3 -> {
                // Draws the node from branch 2, resolving the layout scope at the moment of
                // drawing rather than when the node was created.
                DraggableNode.draw(
                    input as DrawModifierUtils,
                    p1() as DraggableNode,
                    (p2() as LayoutScope).resolve()
                )
                Unit
            }
            4 -> {
                (p1() as HandlerHolder).handler.removeCallbacks(
                    p2() as RunnableTask
                )
                Unit
            }
            5 -> {
                val draggable1d = p1() as SliderDraggable
                val placeable = p2() as Placeable
                val layoutScope = input as PlaceableScope
                // Positions are rounded to whole pixels. When rtlAware is set, the relative
                // placement call is used, and otherwise the absolute one.
                if (draggable1d.rtlAware) {
                    PlaceableScope.placeRelative(
                        layoutScope, placeable, layoutScope.roundToPx(draggable1d.x), layoutScope.roundToPx(draggable1d.y)
                    )
                } else {
                    PlaceableScope.place(
                        layoutScope, placeable, layoutScope.roundToPx(draggable1d.x), layoutScope.roundToPx(draggable1d.y)
                    )
                }
                Unit
            }
            6 -> {
                val anchoredDraggable = p1() as AnchoredDraggable
                val placeable = p2() as Placeable
                val layoutScope = input as PlaceableScope
                // The offset provider yields an IntOffset, whose high 32 bits are x and whose low
                // 32 bits are y. These are split apart for the layer placement calls.
                val pos = (anchoredDraggable.offsetProvider.invoke(layoutScope) as IntOffset).packedValue
                if (anchoredDraggable.rtlAware) {
                    PlaceableScope.placeRelativeWithLayer(
                        layoutScope, placeable, (pos shr 32).toInt(), (pos and 0xFFFFFFFFL).toInt()
                    )
                } else {
                    PlaceableScope.placeWithLayer(
                        layoutScope, placeable, (pos shr 32).toInt(), (pos and 0xFFFFFFFFL).toInt(), null, 12
                    )
                }
                Unit
            }
            7 -> {
                val draggable = p1() as DraggableState
                val placeable = p2() as Placeable
                val layoutScope = input as PlaceableScope
                // Same placement rule as branch 5, but for a DraggableState.
                if (draggable.rtlAware) {
                    PlaceableScope.placeRelative(
                        layoutScope, placeable, layoutScope.roundToPx(draggable.x), layoutScope.roundToPx(draggable.y)
                    )
                } else {
                    PlaceableScope.place(
                        layoutScope, placeable, layoutScope.roundToPx(draggable.x), layoutScope.roundToPx(draggable.y)
                    )
                }
                Unit
            }
            8 -> {
                val holder = p1() as AnchorDragHandler
                val view = p2() as View
                // Attaches the handler to the view before returning a wrapper that carries both.
                holder.attach(view)
                ClosureWrapper(0, holder, view)
            }
            9 -> {
                (p1() as SuspendFunction).invoke((p2() as MutableState).value as String)
                Unit
            }
            10 -> {
                val dispatcherProvider = p1() as BackDispatchers
                val dispatcherStack = p2() as BackCallbackPair
                val dispatcher = dispatcherProvider.dispatcher
                // A directly available dispatcher takes priority. The owner's host dispatcher is
                // only used when there is none.
                if (dispatcher != null) {
                    EventDispatcher.register(dispatcher, dispatcherStack.handler)
                } else {
                    val owner = dispatcherProvider.owner
                    if (owner == null) {
                        // With neither a dispatcher nor an owner, the failure is reported and the
                        // branch returns null instead of a wrapper.
                        Failures.fail("Unreachable")
                        return null
                    }
                    val callback = dispatcherStack.callback
                    val remover = CallbackRemover(null, callback)
                    val bridge = CallbackBridge(callback, remover)
                    // The bridge is added to the callback's cancellables before it is registered,
                    // so the callback holds a reference to it together with its remover.
                    callback.cancellables.add(bridge)
                    EventDispatcher.register(owner.host().dispatcher, bridge)
                }
                ClosureWrapper(1, dispatcherProvider, dispatcherStack)
            }
            11 -> {
                val targetStates = p1() as Set<*>
                val channelSet = p2() as SnapshotStateSet
                // Only values in the target set are looked up. Any other input leaves the
                // invalidated collection untouched.
                if (targetStates.contains(input)) {
                    val scopes = channelSet.scopesByValue
                    val invalidated = channelSet.invalidated
                    val found = scopes.get(input)
                    if (found != null) {
                        // A value maps either to a single handle or to an ObjectSet of handles,
                        // and both shapes end up added to invalidated.
                        if (found is ObjectSet) {
                            // Visits every occupied slot of the set's open-addressing table.
                            val elements = found.elements
                            val metadata = found.metadata
                            // Each Long in metadata holds eight slot bytes. Groups 0 through size
                            // minus 2 are scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // The whole-group test only decides whether to look at the
                                    // bytes. Inside, a byte whose value is below 128 counts as an
                                    // occupied slot, and its element sits at index times 8 plus j.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // While index is below lastIndex, the difference is
                                        // negative and the shift gives 0, so all 8 bytes are read.
                                        // At index equal to lastIndex, the inverted zero shifts to
                                        // 1, so only 7 bytes are read.
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xFFL) < 128L) {
                                                invalidated.add(elements[(index shl 3) + j] as ChannelHandleApi)
                                            }
                                            slot = slot shr 8
                                        }
                                        // A group with fewer than 8 bytes read can only be the
                                        // last one, so the scan stops there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            invalidated.add(found as ChannelHandleApi)
                        }
                    }
                }
                Unit
            }
            12 -> {
                (p1() as SnapshotStateSet).records.add(
                    StateRecord(input, p2() as ChannelHandleApi)
                )
                Unit
            }
            13 -> {
                val state = p1() as StateObserver
                val stackTrace = p2() as ObjectSet?
                state.observe(input)
                stackTrace?.add(input)
                Unit
            }
            14 -> {
                val subscriber = p1() as SharedFlowSubscriber
                // The cause and state are updated under the subscriber's lock, so concurrent
                // closes see a consistent pair.
                synchronized(subscriber.lock) {
                    var previous = p2() as Throwable?
                    var actual = input as Throwable?
                    if (previous != null) {
                        if (actual != null) {
                            // A CancellationException is not attached to an existing cause. Any
                            // other throwable is added to it as suppressed, and the earlier cause
                            // stays the close cause.
                            if (actual is CancellationException) {
                                actual = null
                            }
                            if (actual != null) {
                                previous.addSuppressed(actual)
                            }
                        }
                    } else {
                        previous = actual
                    }
                    // With no earlier cause the close cause is the throwable carried by input, or
                    // null if there is none.
                    subscriber.closeCause = previous
                    // The state moves to ShutDown only if it is still null, so a state set earlier
                    // is kept.
                    subscriber.state.compareAndSet(null, SubscriberState.ShutDown)
                }
                Unit
            }
            15 -> {
                val handler = p1() as DismissHandler
                val provider = p2() as DismissRequest
                val concreteDisposable = handler.disposable
                // Each field is used and then nulled, so a second run finds nothing to dispose or
                // complete and does nothing.
                if (concreteDisposable != null) {
                    concreteDisposable.dispose()
                }
                handler.disposable = null
                val completion = provider.completion
                if (completion != null) {
                    completion.complete(Unit)
                }
                provider.completion = null
                Unit
            }
            16 -> {
                val weak = p1() as ObserverWrapper
                // Drops the key from arg2 out of the wrapper's keys and returns a wrapper around
                // the same two values.
                weak.keys.remove(p2())
                ClosureWrapper(2, p1(), p2())
            }
            // Builds a new ObserverWrapper from the factory, the map given as input and the entry.
            17 -> ObserverWrapper(p1() as SaveableFactory, input as Map<*, *>, p2() as SaveableEntry)
            18 -> {
                val lifecycleObserver = p1() as androidx.lifecycle.w_2?
                val remover = p2() as Lifecycle
                val resume = LifecycleCallback(remover, 1)
                // With a lifecycle observer present, the callback is handed to its lifecycle
                // through h().a().
                lifecycleObserver?.h()?.a(resume)
                // Without an observer, the state is set straight to the value from ON_RESUME and
                // updated at once, instead of waiting for a callback.
                if (lifecycleObserver == null) {
                    remover.currentState = androidx.lifecycle.q_2.ON_RESUME.a()
                    remover.update()
                }
                LifecycleDisposable(lifecycleObserver, resume, remover, 1)
            }
            19 -> {
                val fillModifier = p1() as HighlightState
                val modifier = p2() as ModifierHolder
                val drawScope = input as ContentDrawScope
                // Content is drawn first, so the fill from the modifier is painted over it.
                drawScope.drawContent()
                // The fill is drawn when either of the two visibility flags is true, and skipped
                // only when both are false.
                if (fillModifier.primaryVisible.value as Boolean || fillModifier.secondaryVisible.value as Boolean) {
                    DrawModifierUtils.fillRect(
                        drawScope,
                        modifier, 0L, 0L, 0.0f, null, 126
                    )
                }
                Unit
            }
            20 -> {
                val viewState = p2() as PagerState
                val defaultPagerState = input as PlaceableScope
                // When the collector returns null, nothing is placed.
                val sliderContent = ItemCollector.collect(p1() as List<*>, viewState.offsetProvider as ActionFunction)
                if (sliderContent != null) {
                    for (item in sliderContent) {
                        item as Pair<*, *>
                        val offset = item.second as ActionFunction?
                        PlaceableScope.placeAt(
                            defaultPagerState,
                            item.first as Placeable,
                            if (offset != null) (offset.compute() as IntOffset).packedValue else 0L
                        )
                    }
                }
                Unit
            }
            21 -> {
                val path = p1() as MutableState
                val parent = p2() as ReaderHost
                // Returns a wrapper over the path state and reader host, and does nothing else
                // here.
                ClosureWrapper(
                    4,
                    path,
                    parent
                )
            }
            22 -> {
                val range = p1() as Range
                val contentLambda = (p2() as ScrollParams).flags
                val testTag = input as ScrollTarget
                val service = range.item as LinkAnnotation
                val annotation = service.current()
                val isListItem = annotation?.baseStyle
                // The flag bits choose styles: 0x01 for firstStyle, 0x02 for secondStyle and 0x04
                // for thirdStyle. Merges run in the order base, first, second, third.
                var itemToIndex = if ((contentLambda.intValue() and 0x01) != 0) {
                    service.current()?.firstStyle
                } else {
                    null
                }
                if (isListItem != null) {
                    // The base style is merged with the first style. With flags 0x05, this gives
                    // base merged with first, then merged with null for the unselected second,
                    // then merged with thirdStyle.
                    itemToIndex = isListItem.merge(itemToIndex)
                }
                var customSuffix = if ((contentLambda.intValue() and 0x02) != 0) {
                    service.current()?.secondStyle
                } else {
                    null
                }
                if (itemToIndex != null) {
                    customSuffix = itemToIndex.merge(customSuffix)
                }
                val firstItem = if ((contentLambda.intValue() and 0x04) != 0) {
                    val itemIndex = service.current()
                    itemIndex?.thirdStyle
                } else {
                    null
                }
                // If every earlier style is null, the result is just the third style, which may
                // itself be null.
                val sharedFlow = if (customSuffix != null) {
                    customSuffix.merge(firstItem)
                } else {
                    firstItem
                }
                val indexDeferred = kotlin.jvm.internal.r_2()
                val handle = JobHandle(indexDeferred, range, sharedFlow, 7)
                // The handle built from the merged style and range is given to the target's
                // builder, and the built value is stored back in the target's result.
                testTag.result = testTag.builder.build(handle)
                Unit
            }
            23 -> {
                val snapHolder = p1() as SnapPositionHolder
                val service = p2() as Range
                val it = input as ClipScope
                val expectedText = snapHolder.text
                val layoutState = snapHolder.layoutState
                val currentAnnotatedString = (layoutState.value as TextLayoutData?)?.input?.text
                // A clip is produced only when the current layout's text equals the holder's
                // expected text, which keeps a stale layout from clipping to wrong bounds.
                val annotatedString = if (expectedText == currentAnnotatedString) {
                    val layout = layoutState.value as TextLayoutData?
                    if (layout != null) {
                        val layoutCoordinates = layout.paragraphs
                        val text = SnapPositionHolder.selectionFor(service, layout)
                        if (text != null) {
                            val end = text.end
                            val start = text.start
                            val index = layout.pathForRange(start, end)
                            val startBounds = layout.boundsAt(start)
                            val last = end - 1
                            val lastBounds = layout.boundsAt(last)
                            // If the range starts and ends on the same line, left is the smaller
                            // left edge of its first and last character. Otherwise it is 0. For
                            // example, a range from 4 to 9 compares the bounds of characters 4 and
                            // 8.
                            val left = if (layoutCoordinates.lineForOffset(start) == layoutCoordinates.lineForOffset(last)) {
                                Math.min(lastBounds.left, startBounds.left)
                            } else {
                                0.0f
                            }
                            // The top comes from the first character's bounds, so the translated
                            // path's top edge sits at y 0.
                            val top = startBounds.top
                            val leftBits = java.lang.Float.floatToRawIntBits(left).toLong()
                            // Moves the path by the negated (left, top) offset.
                            index.translate(
                                ((java.lang.Float.floatToRawIntBits(top).toLong() and 0xFFFFFFFFL) or (leftBits shl 32)) xor
                                    -0x7fffffff80000000L
                            )
                            index
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // When no path was produced, the scope's shape and clip are left unchanged.
                val toApply = if (annotatedString != null) SnapPositionNode(annotatedString) else null
                if (toApply != null) {
                    it.setShape(toApply)
                    it.setClip(true)
                }
                Unit
            }
            24 -> {
                val placedItems = p1() as List<*>?
                val deferredItems = p2() as List<*>?
                val layoutScope = input as PlaceableScope
                // Items with fixed offsets are placed before those whose offsets are computed. A
                // null list is skipped.
                if (placedItems != null) {
                    for (item in placedItems) {
                        item as Pair<*, *>
                        PlaceableScope.placeAt(
                            layoutScope,
                            item.first as Placeable,
                            (item.second as IntOffset).packedValue
                        )
                    }
                }
                // Deferred items compute their offset at placement time and fall back to 0L when
                // they have no function.
                if (deferredItems != null) {
                    for (slotTableData in deferredItems) {
                        slotTableData as Pair<*, *>
                        val offset = slotTableData.second as ActionFunction?
                        PlaceableScope.placeAt(
                            layoutScope,
                            slotTableData.first as Placeable,
                            if (offset != null) (offset.compute() as IntOffset).packedValue else 0L
                        )
                    }
                }
                Unit
            }
            25 -> ServerCalls.e(
                p1() as MethodDescriptor<Any, Any>,
                p2() as SuspendFunction2,
                input as FlowSharing<Any>
            )
            26 -> ServerCalls.b(
                p1() as MethodDescriptor<Any, Any>,
                p2() as SuspendFunction,
                input as FlowSharing<Any>
            )
            27 -> {
                val removeCountMap = p1() as ActionFunction
                val parent = p2() as androidx.lifecycle.x0
                // Removal happens only when the function in arg1 returns true. The entry keyed by
                // input is then removed from the owners map, and a() is called on it if one was
                // present.
                if (removeCountMap.compute() as Boolean) {
                    val removed = ViewHelpers.createViewModelProvider(parent)
                        .owners
                        .remove(input) as androidx.lifecycle.x0?
                    removed?.a()
                }
                Unit
            }
            28 -> {
                val keySerializer = p1() as KSerializer<*>
                val valueSerializer = p2() as KSerializer<*>
                val builder = input as SerialDescriptorBuilder
                // The key element is added before the value element, so key comes first in the
                // descriptor.
                SerialDescriptorBuilder.addElement(
                    builder,
                    "key",
                    keySerializer.descriptor
                )
                SerialDescriptorBuilder.addElement(
                    builder,
                    "value",
                    valueSerializer.descriptor
                )
                Unit
            }
            else -> {
                val statsProvider = p1() as BackStack
                val key = input as NavKey
                // Settings uses arg2 as the navigation state. PlanPicker and EncryptionSettings
                // get ScreenContent variants 0 and 1 over the back stack.
                when {
                    key != Settings -> when {
                        key != PlanPicker -> if (key == EncryptionSettings) {
                            val composable = ScreenContent(statsProvider, 1)
                            NavEntry(key, ComposableLambda(1774070122, composable, true))
                        } else {
                            // An unrecognised key is reported through the error reporter, and null
                            // is returned instead of an entry.
                            ErrorReporter.report(key, "Unknown Settings NavKey: ")
                            null
                        }
                        else -> {
                            val composable = ScreenContent(statsProvider, 0)
                            NavEntry(key, ComposableLambda(941139561, composable, true))
                        }
                    }
                    else -> {
                        val composable = ScreenLambda2(3, statsProvider, p2() as NavState)
                        NavEntry(key, ComposableLambda(-1494296142, composable, true))
                    }
                }
            }
        }
    }
}
