/*
 * Holds one shared Json codec, built by a_2.t from ValueMapper(15).
 */
package ru.valvitro.recorder.core.account.local;

import a.a_2;

import app.mapping.ValueMapper;

import kotlinx.serialization.json.Json;

public abstract class AccountLocalModule {

    public static final Json json = a_2.t(new ValueMapper(15));
}
