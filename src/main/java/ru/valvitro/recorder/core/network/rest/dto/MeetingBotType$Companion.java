/*
 * Returns the serializer held lazily in MeetingBot.serializer, forcing the Lazy and casting it to
 * KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.MeetingBot;

import kotlinx.serialization.KSerializer;

public final class MeetingBotType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)MeetingBot.serializer).getValue();
    }
}
