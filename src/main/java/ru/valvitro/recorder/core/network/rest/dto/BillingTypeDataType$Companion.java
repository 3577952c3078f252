package ru.valvitro.recorder.core.network.rest.dto;

import kotlin.Lazy;

import app.dto.BillingType;

import kotlinx.serialization.KSerializer;

public final class BillingTypeDataType$Companion {
    /**
     * Every call returns the same lazily created serializer held by BillingType.
     */
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)BillingType.serializer).getValue();
    }
}
