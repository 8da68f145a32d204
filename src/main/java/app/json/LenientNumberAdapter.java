/*
 * Gson adapter that reads a JSON value into a boxed Double, Float, Integer or Long, chosen by the
 * type given to the constructor, and never lets a bad value throw. Each read branch peeks at the
 * token, then consumes it with the matching call. Null, booleans, empty or "null" strings and
 * anything that fails to parse all become zero of that type. write emits the object as a Number,
 * puts a zero in place of null, and only prints exceptions.
 */
package app.json;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class LenientNumberAdapter extends TypeAdapter {
    /**
     * Selects the numeric type for both read and write: 0 is Double, 1 is Float, 2 is Integer, and
     * any other value falls to the Long branch.
     */
    public final int type;

    public LenientNumberAdapter(int i) {
        this.type = i;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        int i = this.type;
        switch (i) {
            case 0: {
                Double valueOf;
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        // The null token is still consumed so the reader moves on to the next
                        // value; only then is zero returned.
                        jsonReader.nextNull();
                        valueOf = 0.0d;
                    } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        // Both true and false are consumed and read as 0.0.
                        jsonReader.nextBoolean();
                        valueOf = 0.0d;
                    } else if (jsonReader.peek() == JsonToken.STRING) {
                        String s = jsonReader.nextString();
                        // Quoted numbers are parsed, so "3.5" gives 3.5, while "" and "null" give
                        // 0.0. Text such as "abc" throws NumberFormatException after the string is
                        // already consumed, and the catch turns that into 0.0.
                        valueOf = !s.equals("") && !s.equals("null") ? Double.valueOf(Double.parseDouble(s))
                                : Double.valueOf(0.0d);
                    } else {
                        // Any other token goes to nextDouble; an array or object start makes it
                        // throw IllegalStateException, which the catch maps to 0.0.
                        Double number = jsonReader.nextDouble();
                        valueOf = number == null ? 0.0d : number.doubleValue();
                    }
                } catch (Exception unused) {
                    valueOf = 0.0d;
                }
                return valueOf;
            }
            case 1: {
                Float valueOf;
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        valueOf = 0.0f;
                    } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        jsonReader.nextBoolean();
                        valueOf = 0.0f;
                    } else if (jsonReader.peek() == JsonToken.STRING) {
                        String s = jsonReader.nextString();
                        valueOf = !s.equals("") && !s.equals("null") ? Float.valueOf(Float.parseFloat(s))
                                : Float.valueOf(0.0f);
                    } else {
                        // For a NUMBER token nextString returns its literal text, which
                        // Float.valueOf parses, so 1.25 gives 1.25f.
                        valueOf = Float.valueOf(jsonReader.nextString());
                    }
                } catch (Exception unused2) {
                    valueOf = 0.0f;
                }
                return valueOf;
            }
            case 2: {
                Integer valueOf;
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        valueOf = 0;
                    } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        jsonReader.nextBoolean();
                        valueOf = 0;
                    } else if (jsonReader.peek() == JsonToken.STRING) {
                        String s = jsonReader.nextString();
                        // parseInt accepts only whole numbers inside the int range, so "2.5" or
                        // "3000000000" throws and ends as 0.
                        valueOf = !s.equals("") && !s.equals("null") ? Integer.valueOf(Integer.parseInt(s))
                                : Integer.valueOf(0);
                    } else {
                        valueOf = jsonReader.nextInt();
                    }
                } catch (Exception e) {
                    // Only this Integer branch logs the failure, under the tag "TypeAdapter"; the
                    // other branches return zero silently.
                    Log.e("TypeAdapter", "Not a number", e);
                    valueOf = 0;
                }
                return valueOf;
            }
            default: {
                Long valueOf;
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        valueOf = 0L;
                    } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        jsonReader.nextBoolean();
                        valueOf = 0L;
                    } else if (jsonReader.peek() == JsonToken.STRING) {
                        String s = jsonReader.nextString();
                        valueOf = !s.equals("") && !s.equals("null") ? Long.valueOf(Long.parseLong(s)) : Long.valueOf(0L);
                    } else {
                        valueOf = jsonReader.nextLong();
                    }
                } catch (Exception unused3) {
                    valueOf = 0L;
                }
                return valueOf;
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        int i = this.type;
        // Zero used in place of null for types 1 and 2 and the Long branch, so a null Float is
        // written as 0 rather than 0.0.
        Long l = 0L;
        switch (i) {
            case 0:
                try {
                    // A non-null value that is not a Number fails the cast; the ClassCastException
                    // is caught and printed, and nothing is written for it.
                    jsonWriter.value((Number) (obj == null ? Double.valueOf(0.0d) : obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    jsonWriter.value((Number) (obj == null ? l : obj));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 2:
                try {
                    jsonWriter.value((Number) (obj == null ? l : obj));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                try {
                    jsonWriter.value((Number) (obj == null ? l : obj));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
        }
    }
}
