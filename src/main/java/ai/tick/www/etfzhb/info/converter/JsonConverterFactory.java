/*
 * Answers every response type without checking it, and Retrofit uses the first factory that
 * returns a converter, so factories added after this one are never asked to convert response
 * bodies.
 */
package ai.tick.www.etfzhb.info.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts response bodies to org.json JSONObject (see JsonResponseBodyConverter).
 */
public final class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    /**
     * The constructor is private, so instances come only from create().
     */
    private JsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>();
    }
}
