/*
 * Returns the serializer held lazily in RecordingFileStatus.serializer, forcing the Lazy and
 * casting the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.RecordingFileStatus;

import kotlinx.serialization.KSerializer;

public final class RecordingFileStatusType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)RecordingFileStatus.serializer).getValue();
    }
}
