/*
 * Packs many unrelated one-argument functions into one class: the kind fixed at construction picks
 * which branch invoke runs, so each instance always performs the same mapping. Branches range from
 * enum lookups by name and enum-to-value reads, through string tests, id and text extraction and
 * AskItem copies, to building a JSON-element descriptor and setting a JSON option. Many branches
 * call getClass() first, so a null argument throws NullPointerException before any other work.
 */
package app.mapping;

import app.chat.AccountWithRole;
import app.chat.LiveTranscriptSegment;
import app.chat.state.ChatConversationMessage;
import app.chat2.ChatRowItem;
import app.dto.DocumentRole;
import app.dto.RecordingDtoSerializers;
import app.dto.RecordingSource;
import app.dto.RecordingType;
import app.filesync.store.LibraryRecording;
import kotlinx.coroutines.flow.StateFlowKt;
import app.serial.SerialDescriptorBuilder;

import capture.CaptureIdle;

import events.EventData;

import kotlin.jvm.functions.Function1;

import holders.ValueHolder;

import input.InputValue;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.Editor;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;

import jsonwriter.JsonStrings;

import output.DefaultOutput;

import kotlinx.serialization.json.JsonObject;

import recorder.AskItem;
import recorder.NoteItem;

import runtime.UnitValue;

import text.TextHelpers;

import util.HashUtil;

public final class ValueMapper implements Function1 {
    /**
     * Branch selector read on every invoke; any value without its own case, negatives included,
     * falls to the default AskItem copy.
     */
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Null input or a name matching no constant yields null rather than an exception;
                // each constant's toString is lower-cased in the root locale, so the result does
                // not depend on the device language.
                String str = (String) obj;
                if (str != null) {
                    // Case-insensitive lookup by constant name
                    String lowerType = str.toLowerCase(Locale.ROOT);
                    for (RecordingType recordingType : RecordingType.values()) {
                        if ((Object) str == recordingType) {
                            return recordingType;
                        }
                        if (lowerType.equals(String.valueOf(recordingType).toLowerCase(Locale.ROOT))) {
                            return recordingType;
                        }
                    }
                }
                return null;
            }
            case 1:
                RecordingSource recordingSource = (RecordingSource) obj;
                // A null source throws NullPointerException because the field is read directly.
                return recordingSource.value;
            case 2: {
                // Same lookup as kind 0 but over RecordingSource: null or unmatched names give
                // null.
                String sourceName = (String) obj;
                if (sourceName != null) {
                    String lowerSource = sourceName.toLowerCase(Locale.ROOT);
                    for (RecordingSource source : RecordingSource.values()) {
                        if ((Object) sourceName == source) {
                            return source;
                        }
                        if (lowerSource.equals(String.valueOf(source).toLowerCase(Locale.ROOT))) {
                            return source;
                        }
                    }
                }
                return null;
            }
            case 3:
                DocumentRole documentRole = (DocumentRole) obj;
                return documentRole.value;
            case 4: {
                String roleName = (String) obj;
                if (roleName != null) {
                    String lowerRole = roleName.toLowerCase(Locale.ROOT);
                    for (DocumentRole role : DocumentRole.values()) {
                        if ((Object) roleName == role) {
                            return role;
                        }
                        if (lowerRole.equals(String.valueOf(role).toLowerCase(Locale.ROOT))) {
                            return role;
                        }
                    }
                }
                return null;
            }
            case 5:
                InputValue inputValue = (InputValue) obj;
                return new DefaultOutput();
            case 6:
                // Null throws here; otherwise the string is trimmed through TextHelpers and turned
                // back into a String.
                obj.getClass();
                return TextHelpers.trim((String) obj).toString();
            case 7:
                String text = (String) obj;
                obj.getClass();
                // Tests the raw length without trimming, so "" gives false but " " gives true.
                return Boolean.valueOf(text.length() > 0);
            // The Long is unboxed only to enforce its type and non-null; every call returns a new
            // MutableStateFlow starting at CaptureIdle.
            case 8:
                ((Long) obj).longValue();
                return StateFlowKt.MutableStateFlow(CaptureIdle.INSTANCE);
            case 9:
                obj.getClass();
                // Only strictly positive values count, so 0 and -5 both give false; compare kind
                // 14.
                return Boolean.valueOf(((Long) obj).longValue() > 0);
            case 10:
                obj.getClass();
                return (ValueHolder) obj;
            case 11:
                obj.getClass();
                // Adds five elements to the builder, JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject and JsonArray, each backed by RecordingDtoSerializers kinds 17
                // through 21 wrapped in an Editor.
                RecordingDtoSerializers primitiveDescriptor = new RecordingDtoSerializers(17);
                SerialDescriptorBuilder.addElement((SerialDescriptorBuilder) obj, "JsonPrimitive", new Editor(primitiveDescriptor));
                RecordingDtoSerializers nullDescriptor = new RecordingDtoSerializers(18);
                SerialDescriptorBuilder.addElement((SerialDescriptorBuilder) obj, "JsonNull", new Editor(nullDescriptor));
                RecordingDtoSerializers literalDescriptor = new RecordingDtoSerializers(19);
                SerialDescriptorBuilder.addElement((SerialDescriptorBuilder) obj, "JsonLiteral", new Editor(literalDescriptor));
                RecordingDtoSerializers objectDescriptor = new RecordingDtoSerializers(20);
                SerialDescriptorBuilder.addElement((SerialDescriptorBuilder) obj, "JsonObject", new Editor(objectDescriptor));
                RecordingDtoSerializers arrayDescriptor = new RecordingDtoSerializers(21);
                SerialDescriptorBuilder.addElement((SerialDescriptorBuilder) obj, "JsonArray", new Editor(arrayDescriptor));
                Object unit = UnitValue.INSTANCE;
                return unit;
            case 12:
                obj.getClass();
                Map.Entry entry = (Map.Entry) obj;
                // Renders the entry as its key passed through JsonStrings.appendQuoted, a colon,
                // then the element's JSON text from toString(); key and value must be a String and
                // a JsonElement or the casts throw.
                String key = (String) entry.getKey();
                JsonElement jsonValue = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                JsonStrings.appendQuoted(sb, key);
                sb.append(':');
                sb.append(jsonValue);
                return sb.toString();
            case 13:
                LibraryRecording libraryRecording = (LibraryRecording) obj;
                return libraryRecording.getRecordingId();
            // Any nonzero value is true, negatives included, unlike kind 9.
            case 14:
                ((Long) obj).longValue();
                return Boolean.valueOf(((Long) obj).longValue() != 0);
            case 15:
                JsonBuilder configBuilder = (JsonBuilder) obj;
                configBuilder.getClass();
                // Lets decoding skip JSON keys that have no matching property instead of failing.
                configBuilder.setIgnoreUnknownKeys(true);
                return UnitValue.INSTANCE;
            case 16:
                obj.getClass();
                return ((AccountWithRole) obj).getAccountId();
            case 17:
                obj.getClass();
                return ((ChatRowItem) obj).chatId;
            case 18:
                // The cast throws ClassCastException if obj is not a Map.
                return new JsonObject((Map) obj);
            case 19:
                return obj;
            // Kinds 20, 22, 23 and 24 only check the argument's type, and for 20 and 24 that it is
            // non-null, before returning Unit.
            case 20:
                ((String) obj).getClass();
                return UnitValue.INSTANCE;
            case 21:
                obj.getClass();
                return ((ChatConversationMessage) obj).getId();
            case 22:
                List list = (List) obj;
                return UnitValue.INSTANCE;
            case 23:
                EventData eventData = (EventData) obj;
                return UnitValue.INSTANCE;
            case 24:
                ((Boolean) obj).getClass();
                return UnitValue.INSTANCE;
            case 25:
                obj.getClass();
                // Passes the prefix "- " and the note's text to HashUtil.concat.
                return HashUtil.concat("- ", ((NoteItem) obj).getText());
            case 26:
                obj.getClass();
                // Copies the item unchanged except for the two flags, set to false and true; the
                // default branch repeats this same copy.
                return ((AskItem) obj).copy(((AskItem) obj).getId(), ((AskItem) obj).getOrderMs(), ((AskItem) obj).getQuestion(), ((AskItem) obj).getAnswer(), false, true, ((AskItem) obj).getVoice());
            case 27:
                obj.getClass();
                return ((LiveTranscriptSegment) obj).getText();
            case 28:
                obj.getClass();
                AskItem askItem = (AskItem) obj;
                // Like kind 26, but the second flag is true only when the answer is blank, so an
                // answered item ends with both flags false.
                return askItem.copy(askItem.getId(), askItem.getOrderMs(), askItem.getQuestion(), askItem.getAnswer(), false, TextHelpers.isBlank(askItem.getAnswer()), askItem.getVoice());
            default:
                obj.getClass();
                return ((AskItem) obj).copy(((AskItem) obj).getId(), ((AskItem) obj).getOrderMs(), ((AskItem) obj).getQuestion(), ((AskItem) obj).getAnswer(), false, true, ((AskItem) obj).getVoice());
        }
    }
}
