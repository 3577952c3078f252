/*
 * Returns the serializer stored lazily on RecordingFileType, computing it on the first call
 * through Lazy.getValue.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.RecordingFileType;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class RecordingFileType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RecordingFileType.serializer).getValue();
    }
}
