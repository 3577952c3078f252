package ru.valvitro.recorder.core.filesync;

import ba.k_2;

import app.wrapper.j0_2;

import java.io.InputStream;

import kotlinx.serialization.KSerializer;

import nb.r_2;

import ob.p;

import app.filesync.store.ConfigInitializer;

public abstract class RecordingCardReader {
    public static final r_2 json = a.a_2.t(new ConfigInitializer(1));

    /**
     * Returns null instead of throwing on any failure, including errors thrown by the decoder.
     */
    public static RecordingCard readRecordingCard(InputStream input) {
        Object fromJson;
        try {
            r_2 recordingCardCodec = json;
            KSerializer value = (KSerializer) RecordingCard.Companion.serializer();
            j0_2 reader = new j0_2(input);
            Object decoded;
            try {
                decoded = p.i(recordingCardCodec, value, reader);
                // A() runs on both the success path and the failure path. On failure the original
                // throwable is rethrown and then turned into null.
                reader.A();
            } catch (Throwable th) {
                reader.A();
                throw th;
            }
            fromJson = (RecordingCard) decoded;
        } catch (Throwable e) {
            fromJson = new k_2(e);
        }

        if (fromJson instanceof k_2) {
            fromJson = null;
        }
        return (RecordingCard) fromJson;
    }
}
