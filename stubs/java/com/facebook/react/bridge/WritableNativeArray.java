// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// the bridge's array, here a plain Java list (the real one lives in native memory).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {

    private final List<Object> values = new ArrayList<>();

    /** A bridge value as plain Java: maps become HashMap, arrays ArrayList. */
    static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> copy = new ArrayList<>();
        for (Object value : values) {
            copy.add(plain(value));
        }
        return copy;
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray value) {
        values.add(value);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
