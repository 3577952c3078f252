/*
 * Returns the serializer stored lazily on SharedLinkType, computing it on the first call through
 * Lazy.getValue.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.SharedLinkType;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class SharedLinkType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SharedLinkType.serializer).getValue();
    }
}
