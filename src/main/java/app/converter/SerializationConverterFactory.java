/*
 * Builds converters from a reflected Type: each override resolves a KSerializer from the codec's
 * client and that Type, then wraps it together with the codec in a converter object. b yields a
 * ResponseBodyConverter, and a yields a RequestBodyConverter that also receives mediaType.
 */
package app.converter;

import app.handlers.JsonCodec;
import app.home.voice.ResponseBodyConverter;
import app.network.RequestBodyConverter;
import gc.m_2;
import gc.n_2;
import gc.v0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlinx.serialization.KSerializer;

import nb.c_2;

import app.common.t_2;

import yb.d_2;

public final class SerializationConverterFactory extends m_2 {

    public final t_2 mediaType;
    public final JsonCodec json;

    public SerializationConverterFactory(t_2 mediaType, JsonCodec json) {
        this.mediaType = mediaType;
        this.json = json;
    }

    @Override
    public final n_2 b(Type type, Annotation[] annotations, v0 locator) {
        // json.client has to be a c_2 or this cast throws ClassCastException; nothing is cached in
        // this factory, so each call resolves the serializer anew.
        KSerializer serializer = d_2.F(((c_2) json.client).b, type);
        return new ResponseBodyConverter(
                28,
                serializer,
                json);
    }

    @Override
    public final n_2 a(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            v0 locator) {
        KSerializer serializer = d_2.F(((c_2) json.client).b, type);
        return new RequestBodyConverter(
                mediaType,
                serializer,
                json,
                8
        );
    }
}
