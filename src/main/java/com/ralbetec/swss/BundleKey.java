/*
 * Typed keys that store values in a Bundle or in Intent extras as JSON strings through Gson. Each
 * key comes from a json factory that captures the Gson instance and the target type. get reads the
 * string back and parses it, and put serializes the value into the same key.
 */
package com.ralbetec.swss;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.Type;

@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored"})
public abstract class BundleKey<T> {
    protected final String key;

    // The constructor is private, so the json factories below are the only way to create keys.
    private BundleKey(String key) {
        this.key = key;
    }

    public abstract T get(Bundle bundle);
    public abstract T get(Intent intent);
    // Returns defaultValue when the entry is missing or parses to null.
    public final T get(Bundle bundle, T defaultValue) {
        T rtn = get(bundle);
        return rtn == null ? defaultValue : rtn;
    }
    public final T get(Intent intent, T defaultValue) {
        T rtn = get(intent);
        return rtn == null ? defaultValue : rtn;
    }

    public abstract void put(Bundle bundle, T value);
    public abstract void put(Intent intent, T value);

    @Override
    public final String toString() {
        return key;
    }

    // Takes a Type so that generic types such as List<String> keep their element type; use the
    // Class overload for plain classes.
    public static <T> BundleKey<T> json(final Gson gson, String key, final Type typeOfT) {
        return new BundleKey<T>(key) {
            @Override
            public T get(Bundle bundle) {
                String json = bundle.getString(key);
                // A missing entry yields null rather than an exception.
                return json == null ? null : gson.<T>fromJson(json, typeOfT);
            }

            @Override
            public T get(Intent intent) {
                String json = intent.getStringExtra(key);
                return json == null ? null : gson.<T>fromJson(json, typeOfT);
            }

            @Override
            public void put(Bundle bundle, T value) {
                // A null value writes nothing, so any earlier entry under this key stays as it
                // was.
                if (value != null)
                    bundle.putString(key, gson.toJson(value, typeOfT));
            }

            @Override
            public void put(Intent intent, T value) {
                if (value != null)
                    intent.putExtra(key, gson.toJson(value, typeOfT));
            }
        };
    }

    // Behaves the same as the Type overload, but for non-generic classes.
    public static <T> BundleKey<T> json(final Gson gson, String key, final Class<T> typeOfT) {
        return new BundleKey<T>(key) {
            @Override
            public T get(Bundle bundle) {
                String json = bundle.getString(key);
                return json == null ? null : gson.<T>fromJson(json, typeOfT);
            }

            @Override
            public T get(Intent intent) {
                String json = intent.getStringExtra(key);
                return json == null ? null : gson.<T>fromJson(json, typeOfT);
            }

            @Override
            public void put(Bundle bundle, T value) {
                if (value != null)
                    bundle.putString(key, gson.toJson(value, typeOfT));
            }

            @Override
            public void put(Intent intent, T value) {
                if (value != null)
                    intent.putExtra(key, gson.toJson(value, typeOfT));
            }
        };
    }
}
