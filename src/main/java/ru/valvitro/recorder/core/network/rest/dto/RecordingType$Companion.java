/*
 * Returns the serializer stored lazily on RecordingType, computing it on the first call through
 * Lazy.getValue.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.RecordingType;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class RecordingType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RecordingType.serializer).getValue();
    }
}
