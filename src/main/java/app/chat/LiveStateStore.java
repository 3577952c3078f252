/*
 * Keeps one observable list of entries for each recording id. flowFor lazily creates a state flow
 * that starts with an empty list. append grows a recording's list without locking. reset empties
 * every flow, drops them all, then asks the api to clear its cache.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveStateStore {

	public final ChatSession api;
	public final UserRepository store;
	public final ConcurrentHashMap flowsByRecordingId;

	public LiveStateStore(ChatSession api, UserRepository store) {
		this.api = api;
		this.store = store;
		this.flowsByRecordingId = new ConcurrentHashMap<>();
	}

	/**
	 * Example: if the value is [a, b] and the entry is c, the result is [a, b, c]. If another
	 * writer changed the value in between, compareAndSet fails and the list is rebuilt from the
	 * newer value.
	 */
	public static final void append(LiveStateStore stateStore, long recordingId, Object entry) {
		MutableStateFlow flow = stateStore.flowFor(recordingId);
		MutableStateFlow cell;
		Object current;
		// Retry until the extended list replaces the exact value it was built from.
		do {
			cell = flow;
		} while (!cell.compareAndSet(current = cell.getValue(), CollectionsKt.plus((Collection) current, entry)));
	}

	public final Object reset(Continuation continuation) {
		Collection flows = this.flowsByRecordingId.values();
		for (MutableStateFlow flow : (Collection<MutableStateFlow>) flows) {
			MutableStateFlow cell = flow;
			// Collectors that already hold a flow keep it after the map is cleared, so they are
			// shown an empty list. Entries appended later go to a new flow created by flowFor.
			cell.setValue(CollectionsKt.emptyList());
		}

		this.flowsByRecordingId.clear();
		Object outcome = this.api.clearCache(continuation);
		// Returns the suspend marker when clearCache suspends; otherwise it returns Unit and drops
		// clearCache's own value.
		return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
	}

	public final MutableStateFlow flowFor(long recordingId) {
		Long key = recordingId;
		// Each new recording starts with an empty list of entries.
		java.util.function.Function factory = id -> StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
		Object flow = this.flowsByRecordingId.computeIfAbsent(key, factory);
		return (MutableStateFlow) flow;
	}
}
