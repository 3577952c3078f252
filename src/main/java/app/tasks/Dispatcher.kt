/*
 * Runs one of many small deferred actions as a zero-argument function, chosen by the integer kind.
 * invoke casts target to the type that kind expects and returns either Unit or a computed value
 * such as a service, input connection, scope, map, version name, window size or database. A target
 * of the wrong type for its kind fails the cast with ClassCastException. The one-argument
 * constructor always selects kind 12, treating the function as a list supplier.
 */
package app.tasks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import animation.VisibilityTransition

import cleanup.Releasable

import compat.PackageFlags
import compat.SdkTypes

import composition.ScopeEntry
import composition.StateOwner

import concurrency.CoroutineBuilders
import concurrency.CoroutineScope2

import density.DensityUtils

import disposables.DisposeHandle

import errors.Errors

import geometry.LayoutValidator

import hosts.ConnectionHost
import hosts.DatabaseHost

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.Lambda

import metrics.Api30Metrics
import metrics.Api34Metrics
import metrics.LegacyMetrics

import pipeline.Pipeline

import platform.ScopeOwner
import platform.StoreOwner
import platform.WindowInfoSource
import platform.WindowSizes

import popup.PopupHost

import providers.ValueProvider

import refs.DisposableRef
import refs.ViewRef

import retain.ValuesStore

import sdk.AppContextHolder
import sdk.SdkInfoSource
import app.ui.support.ViewHelpers

import signals.ChangeNotifier

import store.StoreDatabase
import store.StoreTask
import store.VersionName

import subscriptions.SubscriptionHolder

import timeout.TimeoutObserver

import transition.ExitPhase

import tree.TreeNode

import ui.UiNode

import vectors.NodeList
import vectors.NodeVector

import window.MetricsDefaults

import work.TaskHolder

class Dispatcher(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    constructor(function: () -> Any?) : this(function, 12)

    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val u = target as PositionedDispatcher
                // Clearing pending before dispatching means anything stored into it during
                // dispatch() survives; the trace section ends in finally so it stays balanced even
                // if dispatch throws.
                u.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    u.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }

            1 -> {
                val u = target as TimeoutObserver
                // getAndSet detaches the upstream and leaves null, so a repeated run has nothing
                // left to dispose before the timeout error goes to onError.
                u.upstream.getAndSet(null)?.dispose()
                u.onError(TimeoutException("No value after timeout 20000 ${TimeUnit.MILLISECONDS}"))
                Unit
            }

            2 -> {
                val u = target as ChangeNotifier
                u.changed.value = Unit
                Unit
            }

            3 -> {
                val u = target as ViewRef
                val v = (u.value as View).context.getSystemService(Context.INPUT_METHOD_SERVICE)
                v as InputMethodManager
            }

            4 -> {
                val u = target as ConnectionHost
                // false tells BaseInputConnection that it is not a full editor.
                BaseInputConnection(u.view, false)
            }

            5 -> {
                val u = target as Pipeline
                u.scope as CoroutineScope2
            }

            6 -> {
                val u = target as ValueProvider
                u.provide()
            }

            7 -> {
                val u = target as SdkInfoSource
                u.config.settings
                // The settings read keeps no result; the returned map has three fixed keys, and
                // only sdkType is computed here.
                val sdkType = SdkTypes.nameOf(1)
                mapOf("sdkName" to "ru.rustore.sdk:appupdate", "sdkType" to sdkType, "sdkVersion" to "10.5.1")
            }

            8 -> {
                val ctx = (target as AppContextHolder).context
                // API 33 and above use the flags-object overload of getPackageInfo, older levels
                // the int one; any failure, such as a missing package, turns into null.
                runCatching {
                    val pm = ctx.packageManager
                    val pi = if (Build.VERSION.SDK_INT >= 33) {
                        pm.getPackageInfo(ctx.packageName, PackageFlags.noFlags())
                    } else {
                        pm.getPackageInfo(ctx.packageName, 0)
                    }
                    pi.versionName
                }.getOrNull()
            }

            9 -> {
                val s1 = target as ScopeEntry
                // The observer is rescheduled only while the entry is not active; a null observer
                // means nothing happens.
                if (!s1.active.value) s1.observer?.reschedule()
                Unit
            }

            10 -> {
                val r = (target as StateOwner).state()
                // Work happens only when the recorded count differs from the root's current child
                // count. In that case every entry in the scope set is marked invalid. The root is
                // then queued for remeasure unless one is already pending, using the lookahead
                // variant when a lookahead root exists.
                if (r.knownCount != ((r.root.children() as NodeList).vector as NodeVector).size) {
                    val localSemanticsNodeHandler = r.scopes
                    val indices = localSemanticsNodeHandler.metadata
                    val values = localSemanticsNodeHandler.elements
                    val lastIndex = indices.size - 2
                    // Walks the set's control bytes and flags the entry of every occupied slot as invalid
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var block = indices[i]
                            // Only groups that pass this test are scanned byte by byte; within
                            // one, a low byte below 128 marks an occupied slot, and shifting by 8
                            // moves on to the next slot's byte.
                            if ((block.inv() shl 7) and block and MASK != MASK) {
                                val slotBits = i - lastIndex
                                // Every group before the last scans 8 slots and the last only 7.
                                // With 3 longs, lastIndex is 1: i=0 gives slotBits -1, the ushr
                                // yields 0, so 8 slots; i=1 gives slotBits 0, inv is -1, the ushr
                                // yields 1, so 7 slots. Slot j of group i is element i*8+j.
                                val bitCount = 8 - (slotBits.inv() ushr 31)
                                for (bitIndex in 0 until bitCount) {
                                    if ((block and 255L) < 128L) {
                                        val d0State = values[(i shl 3) + bitIndex] as ScopeEntry
                                        d0State.invalid = true
                                    }
                                    block = block shr 8
                                }
                                // A short group can only be the last one, so scanning ends there.
                                if (bitCount != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    val n = r.root
                    if (n.lookaheadRoot != null) {
                        if (!n.delegate.lookaheadPending) {
                            TreeNode.remeasureLookahead(n, false, 7)
                        }
                    } else if (!n.isRemeasurePending()) {
                        TreeNode.remeasure(n, false, 7)
                    }
                }
                Unit
            }

            11 -> {
                val list = target as List<*>
                list
            }

            12 -> {
                // Only SSLPeerUnverifiedException becomes an empty list; other exceptions,
                // including a failed cast of the result to List, propagate to the caller.
                try {
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            13 -> {
                val u = target as DisposableRef
                (u.value as DisposeHandle).dispose()
                Unit
            }

            14 -> {
                val u = target as SubscriptionHolder
                (u.ref.value as DisposeHandle).dispose()
                Unit
            }

            15 -> {
                val s1 = target as VisibilityTransition
                val s = s1.transition.current()
                // True only when both the transition's current phase and its target state are
                // PostExit.
                s == ExitPhase.PostExit && s1.targetState.value == ExitPhase.PostExit
            }

            16 -> {
                val u = target as TreeNode
                // The main pass delegate is always marked; the lookahead one only when it is
                // non-null.
                u.delegate.passDelegate.invalidated = true
                val q = u.delegate.lookaheadPassDelegate
                if (q != null) {
                    q.invalidated = true
                }
                Unit
            }

            17 -> {
                val s = target as PopupHost
                val q = PopupHost.anchorOf(s)
                // True only when the anchor exists and is attached and the popup content size is
                // known.
                val anchor =
                    if (q != null && q.isAttached()) {
                        q
                    } else null
                anchor != null && s.popupContentSize != null
            }

            18 -> {
                val out = (target as ScopeOwner).scope
                // Cancels the owner's scope with no cause.
                CoroutineBuilders.cancel(out, null)
                Unit
            }

            19 -> Unit

            20 -> {
                val u = target as WindowInfoSource
                val view = u.view
                // When this check fails, the result is a zero size whose dp form comes from the
                // view's density.
                if (LayoutValidator.same(0L, 0L)) {
                    val context = view.context
                    var innerMostOrNull: Context? = null
                    var current = context
                    // Unwraps base contexts until an Activity, InputMethodService or Application
                    // is found; a context that is not a wrapper, or a null base, ends the walk
                    // with nothing found.
                    while (current is ContextWrapper) {
                        if (current is Activity || current is InputMethodService || current is Application) {
                            innerMostOrNull = current
                            break
                        }
                        val base = current.baseContext
                        if (base == null) break
                        current = base
                    }
                    if (innerMostOrNull != null) {
                        val b = MetricsDefaults.decorator
                        val innerMostContext = innerMostOrNull as ContextWrapper
                        val sdkInt = Build.VERSION.SDK_INT
                        val result =
                            when {
                                sdkInt >= 34 -> Api34Metrics.instance
                                sdkInt >= 30 -> Api30Metrics.instance
                                else -> LegacyMetrics.instance
                            }.compute(innerMostContext, b.config)
                        // For a 1080 by 2400 window, size is (1080 shl 32) or 2400; masking the
                        // height keeps a negative value from filling the high half with sign bits.
                        val width = result.bounds().width()
                        // Packs width and height into one Long, width in the high half
                        val size = (result.bounds().height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                        val windowSize = DensityUtils.densityOf(innerMostOrNull).toDpSize(DensityUtils.toSize(size))
                        WindowSizes(size, windowSize)
                    } else {
                        // Without such a context, the configuration's screen size in dp is
                        // converted to pixels with the context's density.
                        val c = context.resources.configuration
                        val density = DensityUtils.densityOf(context)
                        val sizeF = ViewHelpers.dpSize(
                            c.screenWidthDp.toFloat(),
                            c.screenHeightDp.toFloat()
                        )
                        val px = density.toPxSize(sizeF)
                        // px holds two float bit patterns, width high and height low; each is read
                        // back as a float and truncated to Int before repacking in the same layout
                        // as the branch above.
                        val width = java.lang.Float.intBitsToFloat((px shr 32).toInt()).toInt()
                        val height = java.lang.Float.intBitsToFloat((px and 0xffffffffL).toInt()).toInt()
                        val size = (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
                        WindowSizes(size, sizeF)
                    }
                } else {
                    val density = DensityUtils.densityOf(view.context)
                    WindowSizes(0L, density.toDpSize(DensityUtils.toSize(0L)))
                }
            }

            21 -> {
                val u = target as StoreOwner
                val oc = u.ref.value as ValuesStore
                // A retired store is skipped, and a store already entered reaches Errors.fail
                // before enter runs again. entered is set only after enter returns, so a throwing
                // enter leaves it false.
                if (!oc.retired) {
                    if (oc.entered) {
                        Errors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    oc.enter()
                    oc.entered = true
                }
                Unit
            }

            22 -> {
                val db = ((target as DatabaseHost).helper as StoreDatabase).writableDatabase
                db.enableWriteAheadLogging()
                db
            }

            23 -> {
                val ctx = (target as AppContextHolder).context
                runCatching {
                    val pm = ctx.packageManager
                    val pi = if (Build.VERSION.SDK_INT >= 33) {
                        pm.getPackageInfo(ctx.packageName, PackageFlags.noFlags())
                    } else {
                        pm.getPackageInfo(ctx.packageName, 0)
                    }
                    // requireNotNull throws on a null versionName, which runCatching turns into a
                    // null result, just like a failed lookup.
                    VersionName(requireNotNull(pi.versionName))
                }.getOrNull()
            }

            24 -> {
                val u = target as TaskHolder
                (u.task as StoreTask).execute()
                Unit
            }

            25 -> {
                val u = target as Releasable
                u.release()
                Unit
            }

            else -> {
                // Any kind outside 0 to 25, including negative values, lands here.
                val u = target as UiNode
                u.refresh()
                Unit
            }
        }
    }

    companion object {
        private const val MASK: Long = -9187201950435737472L
    }
}
