// Written from its caller (app/flow/SwitchingMapper case 16): one stored proto entry as a RecordingRecord, handing on
// to RecordingStore's own mapping (the same one its `recordings` flow uses).
package recording

fun toRecordingRecord(entry: Recording): RecordingRecord = with(RecordingStore) { entry.fromProto() }
