package app.retrofit.gson;

import app.coroutines.LoadState;
import app.model.base.ThreadFactories;

import com.bumptech.glide.eNDeIiC_2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Converts a response body into the adapter's type. The whole body is read into a string before
 * any parsing starts.
 */
public final class GsonResponseBodyConverter implements LoadState {
  public final Gson gson;
  public final TypeAdapter adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
    eNDeIiC_2.rhFunqnz(gson, "gson");
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public final Object convert(Object o) throws IOException {
    ResponseBody value = (ResponseBody) o;
    eNDeIiC_2.rhFunqnz(value, "value");

    // ResponseBody.string() consumes the body, so it can be read only this once.
    String string = value.string();

    MediaType contentType = value.contentType();
    Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
    // Falls back to UTF-8 when the response has no content type at all.
    if (charset == null) {
      charset = StandardCharsets.UTF_8;
    }

    // The body text is re-encoded and then read back with the content type's charset.
    byte[] bytes = string.getBytes(ThreadFactories.DEFAULT_CHARSET);
    eNDeIiC_2.idJSNwXc(bytes, "getBytes(...)");
    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);

    InputStreamReader reader = new InputStreamReader(stream, charset);
    JsonReader jsonReader = gson.newJsonReader(reader);
    return adapter.read(jsonReader);
  }
}
