/*
 * Returns the serializer held in AclPermission.serializer, forcing that Lazy and casting the value
 * to KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.AclPermission;

import kotlinx.serialization.KSerializer;

public final class AclPermissionType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)AclPermission.serializer).getValue();
    }
}
