/*
 * Returns the serializer stored lazily on RecordingSource, computing it on the first call through
 * Lazy.getValue.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.RecordingSource;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class RecordingSourceType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RecordingSource.serializer).getValue();
    }
}
