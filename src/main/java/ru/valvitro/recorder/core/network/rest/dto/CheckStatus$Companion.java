/*
 * Returns the serializer held lazily in CheckStatus.serializer, forcing the Lazy and casting it to
 * KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.CheckStatus;

import kotlinx.serialization.KSerializer;

public final class CheckStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)CheckStatus.serializer).getValue();
    }
}
