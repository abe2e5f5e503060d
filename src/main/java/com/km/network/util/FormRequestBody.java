package com.km.network.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSink;

import java.io.IOException;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form-encoded body built from an object's fields. Fields are written in sorted key order,
 * followed by a trailing sign field while signing is enabled.
 */
public class FormRequestBody extends RequestBody {

    boolean signEnabled = true;

    public void setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
    }

    TreeMap<String, String> params;

    @SuppressWarnings("unused")
    public <T> void setParams(T params) {
        Gson gson = HttpUtils.getGson();
        String json = gson.toJson(params);
        // Each call replaces the params instead of merging them. The TreeMap sorting fixes both
        // the field order and the sign input.
        this.params = new TreeMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> it = object.keys();
            if (it != null) {
                while (it.hasNext()) {
                    String key = it.next();
                    String value = object.getString(key);
                    // Empty values are dropped, so they appear neither in the body nor in the sign
                    // string.
                    if (!TextUtils.isEmpty(value)) {
                        this.params.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {

        }
    }


    @Override
    public long contentLength() throws IOException {
        // The length comes from writing everything to a scratch buffer. Params changed between
        // this call and the real write make the two disagree.
        return writeParams(null, true);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/x-www-form-urlencoded");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        writeParams(sink, false);
    }

    // When only measuring, the params go into a scratch buffer whose size is returned.
    private long writeParams(BufferedSink sink, boolean isSizeCalculate) {
        Buffer buffer;
        if (isSizeCalculate) {
            buffer = new Buffer();
        } else {
            buffer = sink.buffer();
        }
        // With no params, nothing is written at all, not even the sign field.
        if (params != null && !params.isEmpty()) {
            StringBuffer signStr = new StringBuffer();
            Iterator<String> iterator = params.keySet().iterator();
            String key;
            String value;
            int count = 0;
            while (iterator.hasNext()) {
                if (count > 0) {
                    buffer.writeByte('&');
                }
                key = iterator.next();
                value = params.get(key);
                buffer.writeUtf8(key);
                buffer.writeByte('=');
                buffer.writeUtf8(value);
                // Example: {b=2, a=1} writes "a=1&b=2&sign=", and the sign input is "a=1b=2", with
                // no separators.
                signStr.append(key).append("=").append(value);
                count++;
            }
            // trailing sign field, derived from the sorted key=value pairs; none when signing is
            // disabled.
            if (signEnabled) {
                buffer.writeByte('&');
                buffer.writeUtf8("sign");
                buffer.writeByte('=');
                // The value is the concatenation passed through HttpUtils.sign, which returns
                // it unchanged when no provider is set.
                buffer.writeUtf8(HttpUtils.sign(signStr.toString()));
            }
        }
        long size = 0;
        if (isSizeCalculate) {
            size = buffer.size();
            buffer.clear();
        }
        return size;
    }
}
