/*
 * Serializes a value into a JSON request body. The TypeAdapter writes it through a Gson JsonWriter
 * as UTF-8 into an in-memory okio Buffer. The bytes then become a RequestBody tagged
 * application/json.
 */
package app.retrofit.gson;


import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Converter;

public final class GsonRequestBodyConverter implements Converter {
  public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
    Intrinsics.checkNotNullParameter(gson, "gson");
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public final Object convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    // newJsonWriter applies this Gson's settings, such as null serialization and HTML escaping.
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this could
    // miss buffered output.
    jsonWriter.close();
    return RequestBody.Companion.create(buffer.readByteString(), JSON_MEDIA_TYPE);
  }
}
