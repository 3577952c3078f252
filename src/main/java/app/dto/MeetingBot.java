/*
 * Enumerates the meeting bot platforms, each constant carrying a wire string equal to its name,
 * which toString returns.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.MeetingBotType$Companion;

@kotlinx.serialization.Serializable(with = MeetingBotSerializer.class)
public enum MeetingBot {
    telemost("telemost"),
    meet("meet"),

    teams("teams"),

    /**
     * Ordinals follow this order: telemost 0, meet 1, teams 2 and zoom 3.
     */
    zoom("zoom");

    public final String value;
    public static final MeetingBotType$Companion Companion = new MeetingBotType$Companion();

    private MeetingBot(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Holds what ba.a_2.c returns for ManualAndMeetingSerializers(18), set once while the class
     * initialises; serializer() does not read it.
     */
    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ManualAndMeetingSerializers(18));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (MeetingBot.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<MeetingBot> serializer() {
        return Companion.serializer();
    }
}
