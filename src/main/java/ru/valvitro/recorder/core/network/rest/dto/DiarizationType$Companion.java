/*
 * Returns the serializer stored lazily in Diarization.serializer, forcing the Lazy and casting it
 * to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.Diarization;

import kotlinx.serialization.KSerializer;

public final class DiarizationType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)Diarization.serializer).getValue();
    }
}
