/*
 * Tracks the states a meeting bot recording can report, each constant tied to a lower-case wire
 * string identical to its name, which toString returns.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.MeetingBotRecordingStatusType$Companion;

@kotlinx.serialization.Serializable(with = MeetingBotRecordingStatusSerializer.class)
public enum MeetingBotRecordingStatus {
    running("running"),

    completed("completed"),

    error("error"),

    /**
     * Declaration order sets the ordinals from 0 for running to 3 for cancelled, and compareTo and
     * EnumSet iteration follow it.
     */
    cancelled("cancelled");

    public final String value;
    public static final MeetingBotRecordingStatusType$Companion Companion = new MeetingBotRecordingStatusType$Companion();

    private MeetingBotRecordingStatus(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Built from ManualAndMeetingSerializers(16) through ba.a_2.c.
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ManualAndMeetingSerializers(16));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (MeetingBotRecordingStatus.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<MeetingBotRecordingStatus> serializer() {
        return Companion.serializer();
    }
}
