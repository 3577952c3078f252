/*
 * Lookup tables that turn an enum constant's ordinal into a case number starting at 1, for
 * switches over OpType and over FileSyncOpStatusProto; a slot left at 0 matches no case. Both
 * arrays are filled once, when the class is first initialized.
 */
package app.filesync.store;

import galsaria.CcRecorder;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$filesync$store$OpType;
    public static final int[] $SwitchMap$galsaria$CcRecorder$FileSyncOpStatusProto;

    static {
        // Slot i gets i + 1, so CREATE maps to 1 and FOLDER_DELETE to 7, following OpType's
        // declaration order.
        int[] opTypes = new int[OpType.values().length];
        try {
            opTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            opTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            opTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            opTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            opTypes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            opTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            opTypes[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$filesync$store$OpType = opTypes;
        // These slots are found through ordinal(), so FILE_SYNC_OP_DENIED maps to 3 wherever it
        // sits, and proto constants not listed stay 0.
        int[] statuses = new int[CcRecorder.FileSyncOpStatusProto.values().length];
        try {
            statuses[CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_NEED_CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$galsaria$CcRecorder$FileSyncOpStatusProto = statuses;
    }
}
