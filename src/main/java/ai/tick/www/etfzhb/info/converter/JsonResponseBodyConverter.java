/*
 * Parses a response body as a JSONObject and casts it to T.
 */
package ai.tick.www.etfzhb.info.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return (T) new JSONObject(value.string());
        } catch (JSONException e) {
            // A body that does not parse as a JSON object yields null here, not an IOException.
            return null;
        }
    }
}
