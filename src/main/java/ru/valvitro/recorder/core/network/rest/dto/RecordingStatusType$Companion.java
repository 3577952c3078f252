/*
 * Returns the serializer stored lazily on RecordingStatus, computing it on the first call through
 * Lazy.getValue.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.RecordingStatus;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class RecordingStatusType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RecordingStatus.serializer).getValue();
    }
}
