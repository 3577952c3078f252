/*
 * Returns the serializer held lazily in FavoriteResourceType.serializer, forcing the Lazy and
 * casting the result to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.FavoriteResourceType;

import kotlinx.serialization.KSerializer;

public final class FavoriteResourceType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)FavoriteResourceType.serializer).getValue();
    }
}
