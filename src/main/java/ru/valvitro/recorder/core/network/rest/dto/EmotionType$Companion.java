/*
 * Returns the serializer stored lazily in Emotion.serializer, forcing the Lazy and casting the
 * result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.Emotion;

import kotlinx.serialization.KSerializer;

public final class EmotionType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)Emotion.serializer).getValue();
    }
}
