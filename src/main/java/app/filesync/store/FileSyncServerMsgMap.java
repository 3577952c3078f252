/*
 * Builds once, at class load, a table from each server message case's ordinal to a fixed case
 * number from 1 to 8, so a switch over the case can use stable numbers.
 */
package app.filesync.store;

import galsaria.CcRecorder;

// Switch lookup table for the server message cases.
public abstract class FileSyncServerMsgMap {
    public static final int[] $SwitchMap$galsaria$CcRecorder$FileSyncServerProto$MsgCase;

    static {
        // The table is sized by the enum's value count; any ordinal not set below keeps 0, which
        // matches no case.
        int[] table = new int[CcRecorder.FileSyncServerProto.MsgCase.values().length];
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.HELLO_ACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.UPSERT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.CHECKPOINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.INDEX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.FOLDER_UPSERT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.FOLDER_DELETE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[CcRecorder.FileSyncServerProto.MsgCase.OP_RESULT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$galsaria$CcRecorder$FileSyncServerProto$MsgCase = table;
    }

    public FileSyncServerMsgMap() {

    }
}
