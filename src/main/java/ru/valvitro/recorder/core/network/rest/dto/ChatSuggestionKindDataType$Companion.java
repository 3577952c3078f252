/*
 * Returns the serializer stored lazily in ChatSuggestionKind.serializer, forcing the Lazy and
 * casting the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.ChatSuggestionKind;

import kotlinx.serialization.KSerializer;

public final class ChatSuggestionKindDataType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)ChatSuggestionKind.serializer).getValue();
    }
}
