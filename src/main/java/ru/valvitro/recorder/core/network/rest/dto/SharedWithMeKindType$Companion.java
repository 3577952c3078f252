/*
 * Returns the serializer stored lazily on SharedWithMeKind, computing it on the first call through
 * Lazy.getValue.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import app.dto.SharedWithMeKind;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class SharedWithMeKindType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SharedWithMeKind.serializer).getValue();
    }
}
