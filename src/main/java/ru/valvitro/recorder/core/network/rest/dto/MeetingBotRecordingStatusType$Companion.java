/*
 * Returns the serializer stored lazily in MeetingBotRecordingStatus.serializer, forcing the Lazy
 * and casting the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.MeetingBotRecordingStatus;

import kotlinx.serialization.KSerializer;

public final class MeetingBotRecordingStatusType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)MeetingBotRecordingStatus.serializer).getValue();
    }
}
