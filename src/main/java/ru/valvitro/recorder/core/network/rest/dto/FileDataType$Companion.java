/*
 * Returns the serializer stored lazily in FileData2.serializer, forcing the Lazy and casting it to
 * KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.FileData2;

import kotlinx.serialization.KSerializer;

public final class FileDataType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)FileData2.serializer).getValue();
    }
}
