/*
 * Bundles many small single-argument callbacks in one class, with the behavior picked by the
 * integer kind. They include key builders for list rows, record filters and mappers, default
 * instances for corrupted data stores, listener fan-out, animation duration updates and float
 * conversions. The int constructor stores any kind, while the LibraryViewModel constructor fixes
 * kind 22. Kinds outside 0 to 28 fall to the default branch, which expects a FloatValue.
 */
package recorder;

import android.util.Log;

import java.util.Collection;
import java.util.List;

import app.animation.AnimationEvent;
import app.animation.AnimationKeys;
import app.animation.FloatValue;
import app.animation.PlaybackState;
import app.animation.PrefetchBlock;
import app.chat.FolderAccessGroup;
import app.compose.Failures;
import app.functions.SuspendFunction;
import app.listeners.ListenerEvent;
import app.listeners.ListenerHandle;
import app.listeners.ListenerRegistry;
import app.math.MathUtils;
import app.node.AnimatableHolder;
import app.recording3.DocItem;
import app.recording3.DocumentRowItem;
import app.recording3.InFlightRowItem;
import app.recording3.LibraryStyles;
import app.recording3.LibraryViewModel;
import app.recording3.RecordingItem;
import app.recording3.RecordingRow;
import app.recording3.RecordingRowItem;
import app.settings.SettingsMessage;
import app.shape.ShapeStyle;
import app.support.Helpers;
import app.util.Unit;
import recording.PendingState;
import recording.RecordingList;
import recording.RecordingRecord;
import recording.RetryingState;
import recording.UploadState;
import session.SessionData;

public final class RecordingStopped implements SuspendFunction {
    public final int kind;

    // Maps a stored recording record to an in-flight row item
    public RecordingStopped(LibraryViewModel viewModel) {
        this.kind = 22;
    }

    @Override // app.functions.SuspendFunction
    public final Object invoke(Object obj) {
        // Of the shared locals, matched is read only by kind 23, and index only by the loop in
        // kind 4.
        boolean matched = true;
        int index = 0;
        switch (this.kind) {
            case 0:
                {
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TimedKey timedKey = (TimedKey) obj;
                    // Kinds 2 and 11 return a stored key from their argument: kind 2 calls getKey
                    // on a TimedKey, and kind 11 reads a FolderAccessGroup's key field.
                    return timedKey.getKey();
                }
            case 3:
                {
                    AnimatableHolder holder = (AnimatableHolder) obj;
                    return Boolean.TRUE;
                }
            case 4:
                // Notify every registered listener
                synchronized (ListenerRegistry.lock) {
                    // The size is read once before the loop, and each listener is called by
                    // position with the same argument while the registry lock is held.
                    Object listeners = ListenerRegistry.listeners;
                    int size = ((Collection) listeners).size();
                    for (; index < size; index++) {
                        ((SuspendFunction) ((List) listeners).get(index)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                {
                    ListenerEvent event = (ListenerEvent) obj;
                    RecordingStopped callback = ListenerRegistry.defaultCallback;
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Kinds 6, 7 and 8 each log a warning naming the store file and return that
                    // message type's default instance as the replacement value.
                    Log.w("DataStoreModule", "session.pb corrupted; replaced with default instance");
                    SessionData sessionData = SessionData.getDefaultInstance();
                    return sessionData;
                }
            case 7:
                {
                    Log.w("DataStoreModule", "settings.pb corrupted; replaced with default instance");
                    SettingsMessage settingsMessage = SettingsMessage.getDefaultInstance();
                    return settingsMessage;
                }
            case 8:
                {
                    Log.w("DataStoreModule", "recordings.pb corrupted; replaced with default instance");
                    RecordingList recordingList = RecordingList.getDefaultInstance();
                    return recordingList;
                }
            case 9:
                {
                    ShapeStyle shape = LibraryStyles.shape;
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Long value = (Long) obj;
                    ShapeStyle shape = LibraryStyles.shape;
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    FolderAccessGroup group = (FolderAccessGroup) obj;
                    return group.key;
                }
            case 12:
                {
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // Row keys carry a type prefix so ids from different row kinds stay apart:
                    // document id 5 gives doc-5, and in-flight start time 1000 gives uf-1000.
                    DocumentRowItem item = (DocumentRowItem) obj;
                    return Helpers.concat("doc-", item.documentId);
                }
            case 16:
                {
                    InFlightRowItem item = (InFlightRowItem) obj;
                    return Helpers.concat("uf-", item.onDeviceStartTimeMs);
                }
            case 17:
                {
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    RecordingRow row = (RecordingRow) obj;
                    long id;
                    String prefix;
                    // Recording rows key as r- plus the recording id, and document rows as doc-
                    // plus the document id, using the same prefixes as kinds 19 and 15. Any other
                    // row type goes to Failures.unreachable and yields null if that returns.
                    if (row instanceof RecordingItem) {
                        id = ((RecordingItem) row).recording.id;
                        prefix = "r-";
                    } else {
                        if (!(row instanceof DocItem)) {
                            Failures.unreachable();
                            return null;
                        }
                        id = ((DocItem) row).document.id;
                        prefix = "doc-";
                    }
                    return Helpers.concat(prefix, id);
                }
            case 19:
                {
                    RecordingRowItem item = (RecordingRowItem) obj;
                    return Helpers.concat("r-", item.recordingId);
                }
            case 20:
                {
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    RecordingRecord record = (RecordingRecord) obj;
                    // A filter that keeps every record whose upload state is not a RetryingState.
                    return !(record.uploadState instanceof RetryingState);
                }
            case 22:
                {
                    RecordingRecord record = (RecordingRecord) obj;
                    long startTime = record.onDeviceStartTimeMs;
                    String filename = record.filename;
                    UploadState uploadState = record.uploadState;
                    long bytesUploaded = record.bytesUploaded;
                    long sizeBytes = record.sizeBytes;
                    String lastErrorMessage = record.lastErrorMessage;
                    long serverRecordingId = record.serverRecordingId;
                    // The constructor order differs from the order the fields are read: start
                    // time, bytes uploaded, size and server id, then filename, error message and
                    // upload state. The four longs can be swapped without a compile error.
                    return new InFlightRowItem(startTime, bytesUploaded, sizeBytes, serverRecordingId, filename, lastErrorMessage, uploadState);
                }
            case 23:
                {
                    RecordingRecord record = (RecordingRecord) obj;
                    // True only for a PendingState record with a non-zero server id; a pending
                    // record with id 0, or any non-pending record, gives false.
                    return !(record.uploadState instanceof PendingState) || record.serverRecordingId == 0L ? false : matched;
                }
            case 24:
                {
                    RecordingRecord record = (RecordingRecord) obj;
                    return record.serverRecordingId;
                }
            case 25:
                {
                    AnimationEvent event = (AnimationEvent) obj;
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    PrefetchBlock block = (PrefetchBlock) obj;
                    // totalDuration is read before and after the observer pass, and when the two
                    // readings match, nothing more is done.
                    long previousDuration = block.totalDuration;
                    ListenerHandle observer = block.observer;
                    if (observer != null) {
                        observer.observeReads(block, AnimationKeys.onChanged, block.onUpdate);
                    }
                    long newDuration = block.totalDuration;
                    if (previousDuration != newDuration) {
                        PlaybackState seekState = block.seekState;
                        if (seekState != null) {
                            // A seek whose play time is past the new duration is cancelled;
                            // otherwise the seek state adopts the new duration.
                            if (seekState.playTimeNanos > newDuration) {
                                block.cancelSeek();
                            } else {
                                seekState.durationNanos = newDuration;
                                if (seekState.animation == null) {
                                    // With no animation running, the remaining time is the
                                    // unplayed share of the total: fraction 0.25 and a total of
                                    // 1,000,000 ns give round(0.75 × 1,000,000) = 750,000.
                                    seekState.remainingNanos = MathUtils.roundToLong((1.0 - seekState.fraction.get(0)) * block.totalDuration);
                                }
                            }
                        } else if (newDuration != 0L) {
                            // Without a seek state, one is initialized only when the new duration
                            // is non-zero.
                            block.initSeek();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    float floatValue = (Float) obj;
                    return new FloatValue(floatValue);
                }
            case 28:
                {
                    // The Integer is widened to float before wrapping, e.g. 3 becomes 3.0f;
                    // magnitudes above 2 to the 24th may lose precision.
                    float value = ((Integer) obj).intValue();
                    return new FloatValue(value);
                }
            default:
                // The cast to int truncates toward zero: 2.7 gives 2 and -2.7 gives -2, NaN gives
                // 0, and out-of-range values clamp to the int limits.
                return (int) ((FloatValue) obj).value;
        }
    }

    public RecordingStopped(int i) {
        this.kind = i;
    }
}
