package ai.tick.www.etfzhb.info.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Converter;

final class JsonArrayResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // Malformed JSON is reported as an IOException; the cast to T is unchecked.
            return (T) new JSONArray(value.string());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
