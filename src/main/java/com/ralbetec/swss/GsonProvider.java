/*
 * Builds the app's Gson setup, in which enums match by name in any letter case, Dates are written
 * as ISO 8601 text and Files are stored as an object holding their path. gsonBuilder returns a
 * fresh builder for callers that need extra settings. gson returns one shared instance built from
 * that builder.
 */
package com.ralbetec.swss;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GsonProvider {
    public static GsonBuilder gsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
                .registerTypeAdapter(Date.class, new Iso8601DateTypeAdapter().nullSafe())
                .registerTypeAdapter(File.class, new FileAdapter().nullSafe())
                ;
    }

    public static Gson gson() {
        return Holder.GSON;
    }

    /**
     * The holder class is loaded, and the Gson instance built, only on the first gson call.
     */
    private static class Holder {
        static final Gson GSON = gsonBuilder().create();
    }

    public static class Iso8601DateTypeAdapter extends TypeAdapter<Date> {
        @Override
        public Date read(JsonReader jsonReader) throws IOException {
            String date = jsonReader.nextString();
            try {
                // Text containing a space or a comma, such as "Mar 1, 2014", goes to the default
                // parser; any other text is read as ISO 8601.
                return date.contains(" ") || date.contains(",")
                        ? UtilTimes.parseDefaultDate(date)
                        : UtilTimes.parseIso8601Date(date);
            } catch (ParseException ex) {
                // Turns a parse failure into an unchecked error, because read may only declare
                // IOException.
                throw new IllegalStateException(ex);
            }
        }

        @Override
        public void write(JsonWriter jsonWriter, Date date) throws IOException {
            jsonWriter.value(UtilTimes.asIso8601(date));
        }
    }

    public static class FileAdapter extends TypeAdapter<File> {
        @Override
        public File read(JsonReader jsonReader) throws IOException {
            jsonReader.beginObject();
            File rtn = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if ("path".equals(name)) {
                    rtn = new File(jsonReader.nextString());
                } else {
                    // Unknown fields are skipped. If "path" appears more than once, the last value
                    // wins.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // An object with no "path" string fails here instead of returning null.
            if (rtn == null)
                throw new IOException("Expected a \"path\" string value");
            return rtn;
        }

        @Override
        public void write(JsonWriter jsonWriter, File file) throws IOException {
            jsonWriter.beginObject()
                    .name("path").value(file.getPath())
                    .endObject();
        }
    }

    public static class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Returning null tells Gson that this factory does not handle the type, so non-enums
            // fall through to other adapters.
            if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                return null;
            }
            // A constant with its own body has an anonymous subclass as its raw type, and isEnum
            // is false for that subclass. The declaring enum is therefore its superclass.
            Class<T> tType = rawType.isEnum()
                    ? (Class<T>) rawType
                    : (Class<T>) rawType.getSuperclass();

            final Map<String, T> uppercaseToConstant = new HashMap<>();
            for (T constant : tType.getEnumConstants()) {
                // Locale.US keeps upper-casing the same under locales with special case rules,
                // such as Turkish.
                uppercaseToConstant.put(constant.toString().toUpperCase(Locale.US), constant);
            }

            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writes toString unchanged. Reading accepts any letter case, so "red" and
                    // "RED" both find a constant whose toString is "Red".
                    out.value(value.toString());
                }

                @Override
                public T read(JsonReader reader) throws IOException {
                    // An unrecognised name yields null rather than an error.
                    return uppercaseToConstant.get(reader.nextString().toUpperCase(Locale.US));
                }
            }.nullSafe();
        }
    }
}
