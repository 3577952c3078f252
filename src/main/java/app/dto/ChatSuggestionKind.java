/*
 * Names the kinds of chat suggestion as constants whose wire strings match their names and are
 * returned by toString.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.ChatSuggestionKindDataType$Companion;

@kotlinx.serialization.Serializable(with = ChatSuggestionKindSerializer.class)
public enum ChatSuggestionKind {
    info("info"),
    analytics("analytics"),
    /**
     * Declaration order fixes ordinal(): info is 0, analytics 1 and action 2, so inserting a
     * constant shifts anything that relies on ordinals or compareTo.
     */
    action("action");

    public final String value;
    public static final ChatSuggestionKindDataType$Companion Companion = new ChatSuggestionKindDataType$Companion();

    private ChatSuggestionKind(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Built from ChatFileDtoSerializers(0); other enums in this package pass other arguments
        // to the same class.
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ChatFileDtoSerializers(0));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (ChatSuggestionKind.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<ChatSuggestionKind> serializer() {
        return Companion.serializer();
    }
}
