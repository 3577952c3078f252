package ru.valvitro.recorder.core.network.rest.dto;

import base.Lazy;

import ru.valvitro.recorder.core.network.rest.dto.OverallStatus;

import kotlinx.serialization.KSerializer;

public final class OverallStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)OverallStatus.serializer).getValue();
    }
}
