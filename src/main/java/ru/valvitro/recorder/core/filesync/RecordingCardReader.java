/*
 * Decodes a RecordingCard from a stream with a dedicated Json codec and returns null instead of
 * throwing when reading or decoding fails.
 */
package ru.valvitro.recorder.core.filesync;

import kotlin.Result;

import kotlinx.serialization.json.internal.JavaStreamSerialReader;

import java.io.InputStream;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.json.internal.JsonStreamsKt;

import app.filesync.store.ConfigInitializer;

public abstract class RecordingCardReader {
    public static final Json json = a.a_2.t(new ConfigInitializer(1));

    public static RecordingCard readRecordingCard(InputStream input) {
        Object fromJson;
        try {
            Json recordingCardCodec = json;
            KSerializer value = (KSerializer) RecordingCard.Companion.serializer();
            JavaStreamSerialReader reader = new JavaStreamSerialReader(input);
            Object decoded;
            try {
                decoded = JsonStreamsKt.decodeByReader(recordingCardCodec, value, reader);
                // The reader is released on both the success and the failure path. On failure, the
                // error is rethrown to the outer catch.
                reader.release();
            } catch (Throwable th) {
                reader.release();
                throw th;
            }
            fromJson = (RecordingCard) decoded;
        } catch (Throwable e) {
            fromJson = new Result.Failure(e);
        }

        if (fromJson instanceof Result.Failure) {
            fromJson = null;
        }
        return (RecordingCard) fromJson;
    }
}
