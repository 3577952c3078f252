/*
 * Returns the serializer stored lazily in RecordingEditAction.serializer, forcing the Lazy and
 * casting the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.RecordingEditAction;

import kotlinx.serialization.KSerializer;

public final class RecordingEditActionDataType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)RecordingEditAction.serializer).getValue();
    }
}
