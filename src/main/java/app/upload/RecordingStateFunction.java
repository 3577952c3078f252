package app.upload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.dto.AclPermission;
import app.dto.AclSubject;
import app.dto.RecordingStatus;
import app.dto.RecordingType;
import app.recorder.tasks.s1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import recording.FailedStatus;
import recording2.IdleState;
import recording2.InFlightState;
import recording.PendingState;
import recording2.QueuedState;
import recording.RecordingRecord;
import recording2.SkippedState;
import recording.UploadState;
import app.coroutines.f2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each $id selects an unrelated mapping. Any id not listed falls to the default case.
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
            case 0: {
                // Queued or in-flight records go back to idle. Any other record is returned
                // unchanged.
                RecordingRecord it = (RecordingRecord) p0;
                UploadState uploadState = it.uploadState;
                return uploadState instanceof QueuedState || uploadState instanceof InFlightState
                        ? RecordingRecord.copy$default(it, 0L, 0L, 0L, 0L, IdleState.INSTANCE, 0L, null, 0L, null, 4031) : it;
            }
            case 1: {
                // Cases 1 and 4 both mark the record failed with the same message.
                RecordingRecord it2 = (RecordingRecord) p0;
                return RecordingRecord.copy$default(it2, 0L, 0L, 0L, 0L, new FailedStatus("Local recording files missing on disk"), 0L,
                        "Local recording files missing on disk", 0L, null, 3775);
            }
            case 2: {
                RecordingRecord it3 = (RecordingRecord) p0;
                return RecordingRecord.copy$default(it3, 0L, 0L, 0L, 0L, SkippedState.INSTANCE, 0L, null, 0L, null, 4031);
            }
            // Cases 3, 6, 8, 9 and 10 ignore p0 and return a new object on each call, so no two
            // callers share one.
            case 3:
                return new AtomicBoolean(false);
            case 4: {
                RecordingRecord it5 = (RecordingRecord) p0;
                return RecordingRecord.copy$default(it5, 0L, 0L, 0L, 0L, new FailedStatus("Local recording files missing on disk"), 0L,
                        "Local recording files missing on disk", 0L, null, 3775);
            }
            case 5: {
                RecordingRecord it6 = (RecordingRecord) p0;
                return RecordingRecord.copy$default(it6, 0L, 0L, 0L, 0L, PendingState.INSTANCE, 0L, null, 0L, null, 4031);
            }
            case 6:
                return new AtomicBoolean(true);
            case 7: {
                RecordingRecord it8 = (RecordingRecord) p0;
                return RecordingRecord.copy$default(it8, 0L, 0L, 0L, 0L, QueuedState.INSTANCE, 0L, "", 0L, null, 3647);
            }
            case 8:
                return new AtomicBoolean(true);
            case 9:
                return new AtomicBoolean(false);
            case 10:
                return new AtomicLong(0L);
            case 11: {
                int marker = i0.j.a;
                return unit;
            }
            case 12:
                return unit;
            case 13: {
                t0.m0_2 selection = (t0.m0_2) p0;
                String text = selection.g.m;
                long selectionRange = selection.f;
                int rangeConstant = d3.m0_2.c;
                // end is the low 32 bits of f. For example, f = 0x0000000500000009 gives 9.
                int end = (int) (selectionRange & 0xffffffffL);
                int offsetByCodePoints;
                // Offset 0 has nothing before it, so the result stays null.
                if (end > 0) {
                    z4.g_2 boundaryFinder = i0.s_2.s();
                    if (boundaryFinder == null) {
                        if (end > 0) {
                            // Steps back one whole code point. For "a😀" at offset 3 this gives 1,
                            // so before is 2.
                            offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                        } else {
                            offsetByCodePoints = -1;
                        }
                    } else {
                        offsetByCodePoints = boundaryFinder.b(text, end - 1);
                        // A negative answer from b falls back to stepping back one code point.
                        if (offsetByCodePoints < 0) {
                            if (end > 0) {
                                offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                            } else {
                                offsetByCodePoints = -1;
                            }
                        }
                    }
                } else {
                    offsetByCodePoints = -1;
                }
                if (offsetByCodePoints != -1) {
                    int before = (int) (selection.f & 0xffffffffL) - offsetByCodePoints;
                    result = new i3.e_2(before, 0);
                }
                return result;
            }
            case 14: {
                t0.m0_2 selection = (t0.m0_2) p0;
                String text = selection.g.m;
                long selectionRange = selection.f;
                int rangeConstant = d3.m0_2.c;
                int next = i0.s_2.o((int) (selectionRange & 0xffffffffL), text);
                // -1 from o leaves the result null.
                if (next != -1) {
                    int after = next - (int) (selection.f & 0xffffffffL);
                    result = new i3.e_2(0, after);
                }
                return result;
            }
            case 15: {
                t0.m0_2 selection = (t0.m0_2) p0;
                Number target = selection.e();
                // A null target yields null. Cases 16 to 18 follow the same rule.
                if (target != null) {
                    int targetOffset = target.intValue();
                    long selectionRange = selection.f;
                    int rangeConstant = d3.m0_2.c;
                    // Cases 15 and 17 put the distance first. Cases 16 and 18 put it second.
                    result = new i3.e_2((int) (selectionRange & 0xffffffffL) - targetOffset, 0);
                }
                return result;
            }
            case 16: {
                t0.m0_2 selection = (t0.m0_2) p0;
                Number target = selection.d();
                if (target != null) {
                    int targetOffset = target.intValue();
                    long selectionRange = selection.f;
                    int rangeConstant = d3.m0_2.c;
                    result = new i3.e_2(0, targetOffset - (int) (selectionRange & 0xffffffffL));
                }
                return result;
            }
            case 17: {
                t0.m0_2 selection = (t0.m0_2) p0;
                Number target = selection.c();
                if (target != null) {
                    int targetOffset = target.intValue();
                    long selectionRange = selection.f;
                    int rangeConstant = d3.m0_2.c;
                    result = new i3.e_2((int) (selectionRange & 0xffffffffL) - targetOffset, 0);
                }
                return result;
            }
            case 18: {
                t0.m0_2 selection = (t0.m0_2) p0;
                Number target = selection.b();
                if (target != null) {
                    int targetOffset = target.intValue();
                    long selectionRange = selection.f;
                    int rangeConstant = d3.m0_2.c;
                    result = new i3.e_2(0, targetOffset - (int) (selectionRange & 0xffffffffL));
                }
                return result;
            }
            case 19: {
                List restored = (List) p0;
                Object companion = s1_2.g;
                // Index 0 must hold a Float and index 1 a Boolean, where true means Vertical.
                f2_2 orientation = ((Boolean) restored.get(1)).booleanValue() ? f2_2.Vertical : f2_2.Horizontal;
                float offset = (Float) restored.get(0);
                return new s1_2(orientation, offset);
            }
            case 20: {
                d3.e_2 seed = (d3.e_2) p0;
                Object item = seed.a;
                if (item instanceof d3.m_2) {
                    d3.l0_2 linkStyles = ((d3.m_2) item).a();
                    // A second range is added only when one of the four fields is set. Otherwise
                    // the seed stands alone.
                    if (linkStyles != null && (linkStyles.a != null || linkStyles.b != null || linkStyles.c != null || linkStyles.d != null)) {
                        d3.l0_2 linkStyles2 = ((d3.m_2) seed.a).a();
                        d3.f0_2 style;
                        // Falls back to a default d3.f0_2 when the first field is null.
                        if (linkStyles2 == null || (style = linkStyles2.a) == null) {
                            style = new d3.f0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65535);
                        }
                        d3.e_2[] ranges = new d3.e_2[2];
                        int start = seed.b_3;
                        int end = seed.c;
                        ranges[0] = seed;
                        ranges[1] = new d3.e_2(style, start, end);
                        return yb.d_2.c(ranges);
                    }
                }
                return yb.d_2.c(new d3.e_2[]{seed});
            }
            case 21:
                ((a3.c0_2) p0).a(a3.y_2.B, unit);
                return unit;
            case 22: {
                Context context = (Context) p0;
                // Lists every activity that accepts PROCESS_TEXT for plain text.
                List<ResolveInfo> query = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList arrayList = new ArrayList(query.size());
                for (ResolveInfo resolveInfo : query) {
                    // Keeps this app's own handlers, and exported ones whose permission is absent
                    // or granted (0 is PERMISSION_GRANTED).
                    if ((context.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null || context.checkSelfPermission(resolveInfo.activityInfo.permission) == 0))) ? arrayList.add(resolveInfo) : false) {
                    }
                }
                return arrayList;
            }
            case 23: {
                RecordingStatus rs = (RecordingStatus) p0;
                return rs.value;
            }
            case 24: {
                AclPermission it12 = (AclPermission) p0;
                return it12.value;
            }
            case 25: {
                String value = (String) p0;
                if (value != null) {
                    // Locale.ROOT keeps case folding the same on every device language, for
                    // example Turkish dotted I.
                    String lowerCase = value.toLowerCase(Locale.ROOT);
                    for (AclPermission aclPermission : AclPermission.values()) {
                        if ((Object) value == aclPermission) {
                            return aclPermission;
                        }
                        // Matches each constant's String.valueOf form, ignoring case. Null or no
                        // match returns null. Cases 27 and 28 do the same.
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
            // Any id outside 0 to 28 lands here and expects a RecordingType.
            default: {
                RecordingType rt = (RecordingType) p0;
                return rt.value;
            }
        }
    }
}
