package app.upload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.dto.AclPermission;
import app.dto.AclSubject;
import app.dto.RecordingStatus;
import app.dto.RecordingType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import recording.FailedStatus;
import recording.RecordingRecord;
import recording.UploadState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A single Function1 whose integer id, fixed at construction, selects one of many small unrelated
 * behaviours: record state transitions, new atomic flags and counters, and unit results. It also
 * covers a text-processing activity query and code/enum conversions. Callers must pair each id
 * with an argument of the type its branch casts to, or the cast throws ClassCastException.
 */
public final class RecordingStateFunction implements Function1 {
    public final int $id;

    public RecordingStateFunction(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        Object result = null;
        switch (this.$id) {
            // Only records that are PENDING or UPLOADING are reset to PENDING with a null message;
            // records in any other state come back as the same instance.
            case 0: {
                RecordingRecord it = (RecordingRecord) p0;
                UploadState uploadState = it.getUploadState();
                return uploadState == UploadState.PENDING.INSTANCE || uploadState == UploadState.UPLOADING.INSTANCE
                        ? RecordingUpdates.withState(it, UploadState.PENDING.INSTANCE, null) : it;
            }
            // Ids 1 and 4 behave identically: the record is marked failed, and the same text
            // serves as both status reason and error message.
            case 1: {
                RecordingRecord it2 = (RecordingRecord) p0;
                return RecordingUpdates.withState(it2, new FailedStatus("Local recording files missing on disk"),
                        "Local recording files missing on disk");
            }
            case 2: {
                RecordingRecord it3 = (RecordingRecord) p0;
                return RecordingUpdates.withState(it3, UploadState.CANCELLED.INSTANCE, null);
            }
            // Ids 3, 6, 8, 9 and 10 ignore p0 and return a new object on every call, so code
            // sharing a flag or counter must keep the instance it got.
            case 3:
                return new AtomicBoolean(false);
            case 4: {
                RecordingRecord it5 = (RecordingRecord) p0;
                return RecordingUpdates.withState(it5, new FailedStatus("Local recording files missing on disk"),
                        "Local recording files missing on disk");
            }
            case 5: {
                RecordingRecord it6 = (RecordingRecord) p0;
                return RecordingUpdates.withState(it6, UploadState.PENDING.INSTANCE, null);
            }
            case 6:
                return new AtomicBoolean(true);
            case 7: {
                RecordingRecord it8 = (RecordingRecord) p0;
                return RecordingUpdates.withState(it8, UploadState.PENDING.INSTANCE, "");
            }
            case 8:
                return new AtomicBoolean(true);
            case 9:
                return new AtomicBoolean(false);
            case 10:
                return new AtomicLong(0L);
            case 11: {
                return unit;
            }
            case 12:
                return unit;
            // Lists the activities that accept PROCESS_TEXT for plain text and keeps those in this
            // app's own package. It also keeps exported ones that either need no permission or
            // whose permission checkSelfPermission reports as granted (0).
            case 22: {
                Context context = (Context) p0;
                List<ResolveInfo> query = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // Sized for the full query result; filtered entries only leave capacity unused.
                ArrayList arrayList = new ArrayList(query.size());
                for (ResolveInfo resolveInfo : query) {
                    if ((context.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null || context.checkSelfPermission(resolveInfo.activityInfo.permission) == 0))) ? arrayList.add(resolveInfo) : false) {
                    }
                }
                return arrayList;
            }
            case 23: {
                // Ids 23, 24, 26 and the default each return the value field of the enum they cast
                // p0 to.
                RecordingStatus rs = (RecordingStatus) p0;
                return rs.value;
            }
            case 24: {
                AclPermission it12 = (AclPermission) p0;
                return it12.value;
            }
            case 25: {
                // Matches letters without regard to case, using Locale.ROOT so the device locale
                // cannot change case mapping. The result is the first constant in values() order
                // whose string form matches, or null for null input or no match.
                String value = (String) p0;
                if (value != null) {
                    String lowerCase = value.toLowerCase(Locale.ROOT);
                    for (AclPermission aclPermission : AclPermission.values()) {
                        if ((Object) value == aclPermission) {
                            return aclPermission;
                        }
                        String lowerCase2 = String.valueOf(aclPermission).toLowerCase(Locale.ROOT);
                        if (lowerCase.equals(lowerCase2)) {
                            return aclPermission;
                        }
                    }
                }
                return null;
            }
            case 26: {
                AclSubject it13 = (AclSubject) p0;
                return it13.value;
            }
            case 27: {
                // Same case-insensitive lookup as id 25, but over AclSubject.
                String value2 = (String) p0;
                if (value2 != null) {
                    String lowerCase3 = value2.toLowerCase(Locale.ROOT);
                    for (AclSubject aclSubject : AclSubject.values()) {
                        if ((Object) value2 == aclSubject) {
                            return aclSubject;
                        }
                        String lowerCase4 = String.valueOf(aclSubject).toLowerCase(Locale.ROOT);
                        if (lowerCase3.equals(lowerCase4)) {
                            return aclSubject;
                        }
                    }
                }
                return null;
            }
            case 28: {
                // Same case-insensitive lookup as id 25, but over RecordingStatus.
                String value3 = (String) p0;
                if (value3 != null) {
                    String lowerCase5 = value3.toLowerCase(Locale.ROOT);
                    for (RecordingStatus recordingStatus : RecordingStatus.values()) {
                        if ((Object) value3 == recordingStatus) {
                            return recordingStatus;
                        }
                        String lowerCase6 = String.valueOf(recordingStatus).toLowerCase(Locale.ROOT);
                        if (lowerCase5.equals(lowerCase6)) {
                            return recordingStatus;
                        }
                    }
                }
                return null;
            }
            // Any id not listed, including 13 to 21 and any above 28, ends up here and needs a
            // RecordingType argument.
            default: {
                RecordingType rt = (RecordingType) p0;
                return rt.value;
            }
        }
    }
}
