/*
 * Turns an OkHttp response body into an object. The whole body is read as a String, turned back
 * into bytes and fed through a Gson JsonReader to the TypeAdapter for the target type.
 */
package app.retrofit.gson;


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
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Converter;

public final class GsonResponseBodyConverter implements Converter {
  public final Gson gson;
  public final TypeAdapter adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
    Intrinsics.checkNotNullParameter(gson, "gson");
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public final Object convert(Object o) throws IOException {
    ResponseBody value = (ResponseBody) o;
    Intrinsics.checkNotNullParameter(value, "value");

    // string() reads the whole body into memory and consumes it, so the body cannot be read again
    // afterwards.
    String string = value.string();

    MediaType contentType = value.contentType();
    // charset(UTF_8) already falls back to UTF-8 when the Content-Type has no charset parameter.
    // The null check covers a missing Content-Type, so both application/json and no header at all
    // give UTF-8.
    Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
    if (charset == null) {
      charset = StandardCharsets.UTF_8;
    }

    // The body text is re-encoded and then read back with the content type's charset.
    byte[] bytes = string.getBytes(charset);
    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);

    InputStreamReader reader = new InputStreamReader(stream, charset);
    JsonReader jsonReader = gson.newJsonReader(reader);
    // The result is whatever the adapter builds; the reader is not closed here.
    return adapter.read(jsonReader);
  }
}
