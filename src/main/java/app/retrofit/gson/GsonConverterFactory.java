/*
 * Retrofit converter factory backed by one Gson instance. For each requested type it looks up a
 * TypeAdapter and wraps it with the Gson in a response converter (JSON body to object) or a
 * request converter (object to JSON body). Because it never returns null, Retrofit's lookup stops
 * here for any type, so factories added after it are never consulted.
 */
package app.retrofit.gson;


import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(annotations, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");

    // TypeToken keeps the full generic type, e.g. List<User> rather than a raw List, so the
    // adapter matches element types.
    TypeToken typeToken = TypeToken.get(type);
    Gson gson = this.gson;
    TypeAdapter adapter = gson.getAdapter(typeToken);
    Intrinsics.checkNotNullExpressionValue(adapter, "getAdapter(...)");
    return new GsonResponseBodyConverter(gson, adapter);
  }

  @Override
  public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");

    TypeToken typeToken = TypeToken.get(type);
    Gson gson = this.gson;
    TypeAdapter adapter = gson.getAdapter(typeToken);
    Intrinsics.checkNotNullExpressionValue(adapter, "getAdapter(...)");
    return new GsonRequestBodyConverter(gson, adapter);
  }
}
