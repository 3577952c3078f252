package app.chat;

import account.signout.SignOutContinuation;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Unit;
import app.flow.MutableState;
import app.flow.StateCell;
import app.mapping.ValueMapper;
import app.upload.FunctionAdapter;
import app.util.CaptureIdle;
import app.util.Collections2;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one mutable state per recording id in a concurrent map, so callers on different threads
 * share the same state.
 */
public final class LiveStateStore {

	private static final LiveStateStoreCompanion Companion = new LiveStateStoreCompanion();
	public final ChatSession api;
	public final UserRepository store;
	public final ConcurrentHashMap flowsByRecordingId;

	public LiveStateStore(ChatSession api, UserRepository store) {
		this.api = api;
		this.store = store;
		this.flowsByRecordingId = new ConcurrentHashMap<>();
	}

	public static final void append(LiveStateStore stateStore, long recordingId, LiveStateEntry entry) {
		// Creates the recording's state on first use.
		MutableState flow = stateStore.flowFor(recordingId);
		StateCell cell;
		Object current;
		// Retry until the extended list replaces the exact value it was built from.
		do {
			cell = (StateCell) flow;
		} while (!cell.compareAndSet(current = cell.getValue(), Collections2.plus((List) current, entry)));
	}

	/**
	 * Every state is set to IDLE before the map is dropped, so holders of an old flow still see
	 * the reset. The API cache is then cleared; Unit is returned once that finishes.
	 */
	public final Object reset(SignOutContinuation continuation) {
		Collection flows = this.flowsByRecordingId.values();
		for (MutableState flow : (Collection<MutableState>) flows) {
			StateCell cell = (StateCell) flow;
			cell.update(null, CaptureIdle.IDLE);
		}

		this.flowsByRecordingId.clear();
		Object outcome = this.api.clearCache(continuation);
		return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
	}

	public final MutableState flowFor(long recordingId) {
		Long key = recordingId;
		ValueMapper mapper = new ValueMapper(8);
		FunctionAdapter factory = new FunctionAdapter(5, mapper);
		// computeIfAbsent creates at most one state per id, even under concurrent calls.
		Object flow = this.flowsByRecordingId.computeIfAbsent(key, factory);
		return (MutableState) flow;
	}
}
