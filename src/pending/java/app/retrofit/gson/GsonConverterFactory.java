package app.retrofit.gson;

import app.coroutines.AdCallback;
import app.coroutines.ApiErrorListener;
import app.coroutines.LoadState;

import com.bumptech.glide.eNDeIiC_2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds one Gson converter per body type, and all of them share the single Gson instance.
 */
public final class GsonConverterFactory extends ApiErrorListener {
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public final LoadState responseBodyConverter(Type type, Annotation[] annotations, AdCallback retrofit) {
    eNDeIiC_2.rhFunqnz(type, "type");
    eNDeIiC_2.rhFunqnz(annotations, "annotations");
    eNDeIiC_2.rhFunqnz(retrofit, "retrofit");

    // The adapter is looked up from the full Type, so a parameterized type such as a List of a
    // model keeps its element type.
    TypeToken typeToken = TypeToken.get(type);
    Gson gson = this.gson;
    TypeAdapter adapter = gson.getAdapter(typeToken);
    eNDeIiC_2.idJSNwXc(adapter, "getAdapter(...)");
    return new GsonResponseBodyConverter(gson, adapter);
  }

  @Override
  public final LoadState requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, AdCallback retrofit) {
    eNDeIiC_2.rhFunqnz(type, "type");
    eNDeIiC_2.rhFunqnz(methodAnnotations, "methodAnnotations");
    eNDeIiC_2.rhFunqnz(retrofit, "retrofit");

    TypeToken typeToken = TypeToken.get(type);
    Gson gson = this.gson;
    TypeAdapter adapter = gson.getAdapter(typeToken);
    eNDeIiC_2.idJSNwXc(adapter, "getAdapter(...)");
    // Request and response converters come from the same Gson, so both use one set of adapters.
    return new GsonRequestBodyConverter(gson, adapter);
  }
}
