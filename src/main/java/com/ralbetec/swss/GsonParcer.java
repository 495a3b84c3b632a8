/*
 * Turns a Flow screen into a Bundle and back by storing it as a JSON string under one key. wrap
 * nests the screen's JSON under its runtime class name. unwrap reads that entry, loads the class
 * by name and lets Gson rebuild the instance, so the class must be loadable and deserializable.
 */
package com.ralbetec.swss;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import flow.Parcer;

/**
 * Parcels Flow screens as JSON: {"class name": screen as JSON}, held as a string in a Bundle.
 */
public class GsonParcer<T> implements Parcer<T> {
	private static final String JSON_KEY = "json";
	private final Gson gson;

	public GsonParcer(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Parcelable wrap(T instance) {
		JsonObject wrapper = new JsonObject();
		// The runtime class is recorded rather than T, so unwrap can rebuild the concrete screen
		// type.
		wrapper.add(instance.getClass().getName(), gson.toJsonTree(instance));
		Bundle bundle = new Bundle();
		bundle.putString(JSON_KEY, wrapper.toString());
		return bundle;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T unwrap(Parcelable parcelable) {
		JsonObject wrapper = gson.fromJson(((Bundle) parcelable).getString(JSON_KEY), JsonObject.class);
		Map.Entry<String, JsonElement> entry = wrapper.entrySet().iterator().next();
		try {
			return (T) gson.fromJson(entry.getValue(), Class.forName(entry.getKey()));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
