package ru.valvitro.recorder.core.network.rest.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingType;

import stdlib.LazyValue;

import kotlinx.serialization.KSerializer;

/**
 * The serializer is created once, on first use, and this call returns that cached instance.
 */
public final class RecordingType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) RecordingType.cachedSerializer).getValue();
    }
}
