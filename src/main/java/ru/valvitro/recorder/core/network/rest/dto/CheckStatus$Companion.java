package ru.valvitro.recorder.core.network.rest.dto;

import base.Lazy;

import ru.valvitro.recorder.core.network.rest.dto.CheckStatus;

import kotlinx.serialization.KSerializer;

public final class CheckStatus$Companion {
    /**
     * Every call returns the same lazily created serializer held by CheckStatus.
     */
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)CheckStatus.serializer).getValue();
    }
}
