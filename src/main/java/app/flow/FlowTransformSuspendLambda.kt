/*
 * Packs several suspending flow-transform bodies into one class, with caseIndex fixed at
 * construction choosing which body invoke runs. Cases 0 to 2 apply function to one value, or to
 * the first four or five slots of an array, and emit the result. Cases 3 to 9 pick one of two
 * flows by a Boolean and hand it with the collector to ChannelFactory.collectState. Case 10 runs a
 * BlockRunner, and any other index turns an eleven-slot array into a Loaded, Loading or
 * UserErrorState value.
 */
package app.flow

import app.chat.AccountCounters
import app.chat.ServicePlan
import app.chat.User
import app.settings2.Loaded
import app.settings2.Loading
import app.settings2.SyncViewModel
import app.settings2.UserErrorState
import app.sync.LocalSyncSource
import app.sync.ReadySession
import app.sync.RecordingRepository
import app.sync.RemoteRecordStore
import app.sync.RemoteSyncSource
import app.sync.SyncRepository
import app.sync.SyncSession
import app.chat.Account
import audio.AudioMixer
import lambdas.IndexedLambda
import scopes.BlockRunner
import scopes.RunnerScope
import scopes.ScopeHandler

// caseIndex selects which of the merged lambda bodies runs.
internal class FlowTransformSuspendLambda(
    private val caseIndex: Int,
    private val function: Any?,
    private val runner: Any? = null
) {
    /**
     * Every case casts receiver, p2, function or runner to the type its body expects, so a
     * caseIndex paired with the wrong objects fails with ClassCastException when invoked, not when
     * constructed; runner is read only by case 10 and may stay null otherwise.
     */
    suspend fun invoke(receiver: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                // p2 is the single argument to function, and emit suspends until the downstream
                // collector has taken the result.
                flowCollector.emit((function as suspend (Any?) -> Any?)(p2))
                return
            }

            1 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val arr = p2 as Array<*>
                val suspendLambda = function as suspend (Any?, Any?, Any?, Any?) -> Any?

                flowCollector.emit(suspendLambda.invoke(arr[0], arr[1], arr[2], arr[3]))
                return
            }

            2 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val arr = p2 as Array<*>
                val suspendLambda = function as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?

                flowCollector.emit(suspendLambda.invoke(arr[0], arr[1], arr[2], arr[3], arr[4]))
                return
            }

            3 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean = p2 as Boolean
                val remoteSyncSource = function as RemoteSyncSource
                // The Boolean chooses the source: true collects pendingRecordings, false collects
                // delegate.flowState().
                val flow = if (boolean) {
                    remoteSyncSource.pendingRecordings
                } else {
                    remoteSyncSource.delegate.flowState()
                }

                // This case emits nothing directly; emission into flowCollector is left to
                // collectState with the chosen flow.
                ChannelFactory.collectState(flowCollector, flow)
                return
            }

            4 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean2 = p2 as Boolean
                val syncSession = function as SyncSession
                val flow2 = if (boolean2) {
                    syncSession.local.events
                } else {
                    syncSession.upstream.flowState()
                }
                ChannelFactory.collectState(flowCollector, flow2)
                return
            }

            5 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean3 = p2 as Boolean
                val loginSession = function as ReadySession
                val statusFlow = if (boolean3) {
                    loginSession.local.status
                } else {
                    loginSession.upstream.statusFlow()
                }
                ChannelFactory.collectState(flowCollector, statusFlow)
                return
            }

            6 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean4 = p2 as Boolean
                val syncStatusStore = function as RemoteRecordStore
                // Unlike the neighbouring cases, the false branch calls delegate.isEnabled(), so
                // both branches must produce a type that collectState accepts.
                val flow3 = if (boolean4) {
                    syncStatusStore.localStore.settings
                } else {
                    syncStatusStore.delegate.isEnabled()
                }
                ChannelFactory.collectState(flowCollector, flow3)
                return
            }

            7 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean5 = p2 as Boolean
                val syncRepository = function as SyncRepository
                val flow4 = if (boolean5) {
                    syncRepository.pendingFlow
                } else {
                    syncRepository.remote.observeSegments()
                }

                ChannelFactory.collectState(flowCollector, flow4)
                return
            }

            8 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean6 = p2 as Boolean
                val recordingRepository = function as RecordingRepository
                val flow5 = if (boolean6) {
                    recordingRepository.store.changes
                } else {
                    recordingRepository.source.flowState()
                }

                ChannelFactory.collectState(flowCollector, flow5)
                return
            }

            9 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val boolean7 = p2 as Boolean
                val localSyncSource = function as LocalSyncSource
                val flow6 = if (boolean7) {
                    localSyncSource.documentFlow
                } else {
                    localSyncSource.delegate.flowState()
                }

                ChannelFactory.collectState(flowCollector, flow6)
                return
            }

            // This case ignores p2 and needs receiver to be a RunnerScope rather than a
            // FlowCollector.
            10 -> {
                // Runs the block with a lambda bound to the handler and the current scope.
                val scope = receiver as RunnerScope
                (runner as BlockRunner).invoke(
                    IndexedLambda(
                        22,
                        function as ScopeHandler,
                        scope,
                    )
                )
                return
            }

            else -> {
                // Any caseIndex not matched above lands here rather than being rejected, and p2
                // must then hold at least eleven slots in the order read below.
                val flowCollector = receiver as FlowCollector<Any?>
                val arr = p2 as Array<*>
                // Whether the user in slot 0 is null decides between a Loaded state and a Loading
                // or error state.
                val obj = arr[0] as User?
                val obj2 = arr[1] as Account?
                val obj3 = arr[2] as AccountCounters?
                val obj4 = arr[3] as List<*>
                // Slots 4 and 5 must be non-null Booleans; Loaded receives slot 5 before slot 4.
                val obj5 = arr[4] as Boolean
                val obj6 = arr[5] as Boolean
                val obj7 = arr[6] as String?
                val obj8 = arr[7] as String?
                val obj9 = arr[8] as String?
                val obj10 = arr[9] as String?
                val long = arr[10] as Long?
                if (obj != null) {
                    var plan: ServicePlan? = null
                    // Linear search for the plan whose planId equals the account's servicePlanId;
                    // for plans with ids 1 and 2 and servicePlanId 2, the second is kept. No match
                    // leaves plan null, and with a null account the comparison is against null.
                    for (obj11 in obj4) {
                        if ((obj11 as ServicePlan).planId == obj2?.servicePlanId) {
                            plan = obj11
                            break
                        }
                    }

                    // Takes the user's first default language, falling back to "ru" when the list
                    // is empty or its first entry is null.
                    var firstOrNull = obj.defaultLanguages.firstOrNull()
                    if (firstOrNull == null) {
                        firstOrNull = "ru"
                    }

                    // function is cast to SyncViewModel only on this branch, so the error and
                    // loading paths never read its version.
                    val version = (function as SyncViewModel).version
                    // The feature flag is derived from the user together with the slot 10 long,
                    // which is also passed to Loaded.
                    val booleanValue = AudioMixer.hasFeature(obj, long, "edge_security")
                    flowCollector.emit(
                        Loaded(
                            obj,
                            long,
                            obj2,
                            obj3,
                            plan,
                            firstOrNull,
                            obj6,
                            obj5,
                            version,
                            booleanValue,
                            obj8,
                            obj9,
                            obj10
                        )
                    )
                } else {
                    // Without a user, a non-null message in slot 6 gives UserErrorState and null
                    // gives Loading; slot 6 is used only here.
                    val state = if (obj7 == null) {
                        Loading
                    } else {
                        UserErrorState(obj7)
                    }

                    flowCollector.emit(state)
                }

                return
            }
        }
    }
}
