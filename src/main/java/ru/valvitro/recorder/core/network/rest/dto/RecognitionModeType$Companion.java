/*
 * Returns the serializer held lazily in RecognitionMode.serializer, forcing the Lazy and casting
 * the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.RecognitionMode;

import kotlinx.serialization.KSerializer;

public final class RecognitionModeType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)RecognitionMode.serializer).getValue();
    }
}
