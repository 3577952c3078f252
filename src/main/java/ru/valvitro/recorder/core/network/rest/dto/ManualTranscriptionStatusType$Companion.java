/*
 * Returns the serializer held lazily in ManualTranscriptionStatusType.serializer, forcing the Lazy
 * and casting the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.ManualTranscriptionStatusType;

import kotlinx.serialization.KSerializer;

public final class ManualTranscriptionStatusType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)ManualTranscriptionStatusType.serializer).getValue();
    }
}
