/*
 * Returns the serializer held lazily in DocumentRole.serializer, forcing the Lazy and casting it
 * to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.DocumentRole;

import kotlinx.serialization.KSerializer;

public final class DocumentRoleType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)DocumentRole.serializer).getValue();
    }
}
