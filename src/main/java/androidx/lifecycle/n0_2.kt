package androidx.lifecycle

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import binding.Binding
import binding.BindingOwner
import compat.ActivityOptionsHelper
import config.Configs
import control.Controller
import descriptorbuilder.DescriptorBuilders
import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import descriptors.DescriptorKinds
import draw.DrawNode
import draw.LayerNode
import errors.Errors
import focus.FocusTarget
import function.Producer
import geometry.Bounds
import geometry.PackedPoint
import host.HostHandle
import host.HostOwner
import input.InputConnectionHost
import input.InputHost
import install.InstallChannel
import install.InstallChannelDetector
import insets.InsetsSource
import invalidation.Invalidations
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.descriptors.SerialDescriptor
import layout.InsetsPadding
import layout.LayoutState
import measure.Size
import measure.SizeSource
import model.ItemsState
import modules.ModuleKind
import nodes.ContentNode
import nodes.ContentNodes
import observation.ChangeObserver
import observation.ObservedEntry
import pipeline.SourceAdapter
import pipeline.SourceBinding
import positioning.PositionTracker
import registry.Registry
import resources.Fallbacks
import resources.Resource
import screen.ItemsTask
import screen.ItemsViewModel
import serial.OpenSerializer
import serialsupport.DescriptorSupport
import service.ServiceClient
import startup.StartupModule
import storage.StorageSource
import style.StyleSpec
import tasks.Launcher
import toggle.ToggleNode
import ui.ProgressSource
import ui.UiLambda
import util.Helpers
import work.WorkHost
import work.WorkRunnable

/**
 * Runs one of several small actions on [m], selected by [l].
 */
class n0_2(
    @JvmField val m: Any,
    @JvmField val l: Int,
) : Producer {
    /**
     * Each case casts m to the type it expects, so a mismatched l and m fails with a
     * ClassCastException. Values of l outside 0 to 28 fall through to the items case, and
     * side-effect-only cases return Unit.
     */
    override fun produce(): Any? {
        when (l) {
            0 -> return m0_2.g(m as y0_2)
            1 -> return HostHandle(m as HostOwner)
            // Finished progress maps to 1.0; anything below 1.0, including negative values, maps
            // to 0.3.
            2 -> return if ((m as ProgressSource).progress() >= 1.0f) 1.0f else 0.3f
            3 -> {
                val host = m as WorkHost
                host.executor().execute(WorkRunnable(host, 0))
                return Unit
            }
            @Suppress("UNCHECKED_CAST")
            4 -> return ba.q_2(m as Array<Any?>)
            5 -> {
                (m as Controller).component.delegate.refresh()
                return Unit
            }
            6 -> {
                val context = (m as InstallChannelDetector).context
                val installingPackageName = try {
                    val packageManager = context.packageManager
                    // getInstallSourceInfo only exists from API 30, so older releases use the
                    // deprecated installer lookup.
                    if (Build.VERSION.SDK_INT >= 30) {
                        packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getInstallerPackageName(context.packageName)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("InstallChannel", "install_source_unavailable error=" + e.javaClass.simpleName)
                    null
                }
                // Only the two exact installer package names map to dedicated channels. A null or
                // any other installer yields APK.
                val channel: InstallChannel =
                    if (installingPackageName == "ru.vk.store") InstallChannel.RUSTORE
                    else if (installingPackageName == "com.android.vending") InstallChannel.PLAY
                    else InstallChannel.APK
                Log.i("InstallChannel", "install_channel installer=" + installingPackageName + " channel=" + channel)
                return channel
            }
            7 -> return m as Bounds
            8 -> {
                val toggle = m as ToggleNode
                toggle.onValueChange.invoke(!toggle.value)
                return Unit
            }
            9 -> {
                val context = (m as StartupModule).context
                val storage = StorageSource(context, 1)
                val adapter = SourceAdapter(storage)
                // The storage-backed source is registered under PRIMARY with the configuration
                // current at this moment, before the client is handed out.
                Registry.register(SourceBinding(adapter, Configs.current()), ModuleKind.PRIMARY)
                return ServiceClient(context)
            }
            10 -> return (m as AtomicBoolean).get()
            11 -> return m as StyleSpec
            12 -> return (m as LayoutState).current()
            13 -> return InsetsPadding(m as InsetsSource, 0.0f)
            14 -> return Size((m as SizeSource).packedSize())
            15 -> {
                val serializer = m as OpenSerializer
                val descriptor = DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.open,
                    arrayOf<SerialDescriptor>(),
                    UiLambda(serializer, 24),
                )
                return ContextualDescriptor(descriptor, serializer.baseClass)
            }
            16 -> {
                val descriptor = m as DescriptorImpl
                return DescriptorSupport.derive(descriptor, descriptor.elements)
            }
            17 -> return (m as FocusTarget).request()
            18 -> {
                (m as Resource).close()
                return Unit
            }
            19 -> {
                val actionIntent = (m as RemoteAction).actionIntent
                // From API 34 the intent is sent with options prepared from a basic
                // ActivityOptions. A cancelled intent is only logged, and the action still returns
                // Unit.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
                    @Suppress("DEPRECATION")
                    actionIntent.send()
                }
                return Unit
            }
            20 -> {
                val tracker = m as PositionTracker
                val position = tracker.position
                // A packed pair of NaN floats marks an unset position
                return if ((position.value as PackedPoint).packed != 9205357640488583168L &&
                    !PackedPoint.isInvalid((position.value as PackedPoint).packed)
                ) tracker.transform.map((position.value as PackedPoint).packed) else null
            }
            21 -> {
                val node = m as ContentNode
                return if (node.attached) ContentNodes.resolve(node) else Fallbacks.NONE
            }
            22 -> {
                val binding = m as Binding
                val handler = binding.handler
                val value = binding.value
                return if (value != null) {
                    handler.compute(binding, value)
                } else {
                    // The handler is never called with a null value.
                    Errors.illegalState("Value should be initialized")
                    null
                }
            }
            23 -> {
                val registry = (m as BindingOwner).registry
                if (registry != null) {
                    val bundle = Helpers.buildBundle(*arrayOf())
                    registry.saveState(bundle)
                    // Returns null both when there is no registry and when saving added nothing,
                    // so callers never receive an empty bundle.
                    if (!bundle.isEmpty) return bundle
                }
                return null
            }
            24 -> {
                val systemService = ((m as InputHost).view as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            25 -> {
                val host = m as InputConnectionHost
                return BaseInputConnection(host.view, false)
            }
            26 -> {
                val node = m as DrawNode
                // The cache is dropped before invalidating, so the following draw, measure and
                // semantics passes cannot reuse stale results.
                node.cache = null
                Invalidations.invalidateDraw(node)
                Invalidations.invalidateMeasure(node)
                Invalidations.invalidateSemantics(node)
                return true
            }
            27 -> {
                val node = m as LayerNode
                node.cache = null
                Invalidations.invalidateDraw(node)
                Invalidations.invalidateMeasure(node)
                Invalidations.invalidateSemantics(node)
                return true
            }
            28 -> {
                val observer = m as ChangeObserver
                do {
                    synchronized(observer.lock) {
                        // The sending flag stops a nested call from delivering while a delivery is
                        // in progress. Such a call skips to drainChanges instead.
                        if (!observer.sending) {
                            observer.sending = true
                            try {
                                val entries = observer.entries
                                val content = entries.content
                                val size = entries.size
                                for (index in 0 until size) {
                                    val entry = content[index] as ObservedEntry
                                    val pending = entry.pending
                                    val onChanged = entry.onChanged
                                    val elements = pending.elements
                                    val metadata = pending.metadata
                                    // lastGroup is the index of the final group. A metadata array
                                    // of size 4 gives lastGroup 2.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Only scan groups holding at least one occupied slot
                                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // This is 8 for every group before lastGroup and 7
                                                // for lastGroup itself. With lastGroup 2, groups 0
                                                // and 1 scan 8 slots and group 2 scans 7.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A low byte below 128 marks an occupied slot. Group
                                                    // 2, slot 3 reads element 19.
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A short group can only be lastGroup, so the scan
                                                // ends there.
                                                if (slots != 8) break
                                            }
                                            if (group == lastGroup) break
                                            group++
                                        }
                                    }
                                    // Each entry's pending set is emptied after its callbacks run,
                                    // so the same values are not delivered twice.
                                    pending.clear()
                                }
                            } finally {
                                // Reset in finally so that an onChanged throw cannot leave
                                // delivery blocked for good.
                                observer.sending = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            else -> {
                val viewModel = m as ItemsViewModel
                val items = (viewModel.repository.state().value as ItemsState).items
                // The task is launched only while at least one item is incomplete. An empty list
                // launches nothing.
                if (items.any { !Helpers.isComplete(it.status) }) {
                    Launcher.launch(m0_2.h(viewModel), null, ItemsTask(viewModel, null, 16), 3)
                }
            }
        }
        return Unit
    }
}
