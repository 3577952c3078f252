/*
 * Returns the serializer stored lazily in AclSubject.serializer, casting the forced Lazy value to
 * KSerializer.
 */
package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.AclSubject;

import kotlinx.serialization.KSerializer;

public final class AclSubjectType$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)AclSubject.serializer).getValue();
    }
}
