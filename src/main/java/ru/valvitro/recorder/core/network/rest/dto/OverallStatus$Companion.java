/*
 * Returns the serializer held lazily in OverallStatus.serializer, forcing the Lazy and casting it
 * to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.OverallStatus;

import kotlinx.serialization.KSerializer;

public final class OverallStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)OverallStatus.serializer).getValue();
    }
}
