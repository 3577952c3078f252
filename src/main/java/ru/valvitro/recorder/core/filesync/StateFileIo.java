/*
 * Converts between FolderState and syncFolder/.cognisync/state.json. The files and folders maps
 * use Long ids in memory, while the JSON uses string keys. readState never throws from decoding: a
 * missing or unreadable file gives a fresh state with the default device id. writeState orders the
 * entries by NameComparator and writes through FileSyncUtils.atomicWrite. save is the same write
 * under another name.
 */
package ru.valvitro.recorder.core.filesync;

import a.a_2;

import kotlin.Result;

import ca.a0_2;
import ca.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;

import ma.j;

import kotlinx.serialization.json.Json;

import sorting.NameComparator;

import app.filesync.store.ConfigInitializer;
import app.filesync.store.FileSyncUtils;
import app.filesync.store.FolderState;

import wa.m_2;

public abstract class StateFileIo {
    public static final Json json = a_2.t(new ConfigInitializer(3));

    public static final FolderState readState(File syncFolder, String defaultDeviceId) {
        Object fromJson;
        try {
            Json stateCodec = json;
            KSerializer serializer = (KSerializer) StateJson.Companion.serializer();
            File cognisyncDir = new File(syncFolder, ".cognisync");
            fromJson = (StateJson) stateCodec.decodeFromString(serializer, j.z0(new File(cognisyncDir, "state.json")));
        } catch (Throwable e) {
            fromJson = new Result.Failure(e);
        }

        if (fromJson instanceof Result.Failure) {
            fromJson = null;
        }
        StateJson stateJson = (StateJson) fromJson;

        if (stateJson == null) {
            // 30 is the default-argument mask: only the revision and device id are given
            return new FolderState(30, 0L, defaultDeviceId, null);
        }

        String name;
        // An empty stored device id is replaced by defaultDeviceId, the same value a missing file
        // would produce.
        if (stateJson.deviceId.length() == 0) {
            name = defaultDeviceId;
        } else {
            name = stateJson.deviceId;
        }

        long lastAppliedRevision = stateJson.lastAppliedRevision;
        String epoch = stateJson.epoch;
        FolderState folderState = new FolderState(24, lastAppliedRevision, name, epoch);

        for (Map.Entry entry : ((Map<?, ?>) stateJson.files).entrySet()) {
            String key = (String) entry.getKey();
            TrackedFile trackedFile = (TrackedFile) entry.getValue();
            // A key that m_2.R can't parse yields null, and its entry is silently dropped. For
            // example, a key "abc" is skipped while "42" becomes file 42.
            Long fileId = m_2.R(key);

            if (fileId != null) {
                folderState.files.put(fileId, trackedFile);
            }
        }
        for (Map.Entry entry2 : ((Map<?, ?>) stateJson.folders).entrySet()) {
            String key2 = (String) entry2.getKey();
            TrackedFolder storedFolder = (TrackedFolder) entry2.getValue();
            Long folderId = m_2.R(key2);

            if (folderId != null) {
                // The copy keeps path, revision and key name but takes its id from the map key. In
                // the rebuilt state, the key overrides whatever id the stored folder carried.
                TrackedFolder trackedFolder = storedFolder.copy(folderId, storedFolder.getPath(), storedFolder.getRevision(), storedFolder.getEncryptionKeyName());
                folderState.folders.put(folderId, trackedFolder);
            }
        }

        return folderState;
    }

    public static final void writeState(FolderState folderState, File syncFolder) {
        String name = folderState.name;
        long timestamp = folderState.timestamp;
        String label = folderState.label;

        Iterable fileEntries = (Iterable) folderState.files.entrySet();
        // The list is sized by ca.m_2.T from the entries, with 10 as its second argument.
        ArrayList filePairs = new ArrayList<>(ca.m_2.T(fileEntries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) fileEntries) {
            long fileId = ((Number) entry.getKey()).longValue();
            TrackedFile trackedFile = (TrackedFile) entry.getValue();
            filePairs.add(new kotlin.Pair(String.valueOf(fileId), trackedFile));
        }
        // Pairs are ordered by NameComparator(24) before insertion. The LinkedHashMap then keeps
        // that order in the written JSON, independent of the map's iteration order.
        List sortedFiles = l_2.l0(filePairs, new NameComparator(24));
        LinkedHashMap files = new LinkedHashMap<>();
        a0_2.D0(files, sortedFiles);

        Iterable folderEntries = (Iterable) folderState.folders.entrySet();
        ArrayList folderPairs = new ArrayList<>(ca.m_2.T(folderEntries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) folderEntries) {
            long folderId = ((Number) entry.getKey()).longValue();
            TrackedFolder trackedFolder = (TrackedFolder) entry.getValue();
            folderPairs.add(new kotlin.Pair(String.valueOf(folderId), trackedFolder));
        }
        // Folders get the same treatment, ordered with NameComparator(25).
        List sortedFolders = l_2.l0(folderPairs, new NameComparator(25));
        LinkedHashMap folders = new LinkedHashMap<>();
        a0_2.D0(folders, sortedFolders);

        // name, timestamp and label fill the first three StateJson fields, followed by the
        // string-keyed file and folder maps.
        StateJson stateJson = new StateJson(name, timestamp, label, files, folders);
        File cognisyncDir = new File(syncFolder, ".cognisync");
        File file = new File(cognisyncDir, "state.json");
        KSerializer value = (KSerializer) StateJson.Companion.serializer();
        String string = json.encodeToString(value, stateJson);
        byte[] fileBytes = string.getBytes(wa.a_2.a);
        // The whole file is replaced through atomicWrite, and readState decodes it back with the
        // same codec.
        FileSyncUtils.atomicWrite(file, fileBytes);
    }

    /** The name the sync session uses for writeState. */
    public static final void save(FolderState folderState, File syncFolder) {
        writeState(folderState, syncFolder);
    }
}
