/*
 * Gives Retrofit a response converter for any declared return type, since the type is never
 * checked; only responseBodyConverter is overridden, so request bodies go to other factories.
 */
package ai.tick.www.etfzhb.info.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts response bodies to org.json JSONArray (see JsonArrayResponseBodyConverter).
 */
public final class JsonArrayConverterFactory extends Converter.Factory {

    public static JsonArrayConverterFactory create() {
        return new JsonArrayConverterFactory();
    }

    /**
     * The constructor is private, so create() is the only way to get an instance.
     */
    private JsonArrayConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonArrayResponseBodyConverter<>();
    }
}
