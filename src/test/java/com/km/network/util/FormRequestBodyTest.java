/*
 * Checks how FormRequestBody encodes an object's fields. Names are sorted, empty values are left
 * out, and a sign field is appended. The sign is the name=value pairs joined with no separator,
 * passed through the HttpUtils provider when one is set.
 */
package com.km.network.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class FormRequestBodyTest {

    static class Params {
        String b = "2";
        String a = "1";
        String empty = "";
    }

    @After
    public void noProvider() {
        // The provider is static, so it is cleared after each test to keep one test's signing out
        // of the next.
        HttpUtils.setProvider(null);
    }

    private static String write(FormRequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // Each write also checks that contentLength matches the number of bytes actually written.
        assertEquals(buffer.size(), body.contentLength());
        return buffer.readUtf8();
    }

    @Test
    public void fieldsAreSortedEmptyOnesDroppedAndTheSignFollows() throws Exception {
        FormRequestBody body = new FormRequestBody();
        body.setParams(new Params());
        // The field empty is missing, and the unsigned text a=1b=2 is used as the sign value.
        assertEquals("a=1&b=2&sign=a=1b=2", write(body));

        // Without signing there is no sign field at all.
        body.setSignEnabled(false);
        assertEquals("a=1&b=2", write(body));

        // The sign value goes through the url provider once one is set.
        HttpUtils.setProvider(new com.km.network.UrlProvider() {
            @Override public String getToken() { return ""; }
            @Override public java.util.concurrent.ConcurrentHashMap<String, String> getHeaders() { return null; }
            @Override public String sign(String url) { return "<" + url + ">"; }
        });
        body.setSignEnabled(true);
        assertEquals("a=1&b=2&sign=<a=1b=2>", write(body));

        // No params: nothing at all, not even the sign.
        FormRequestBody empty = new FormRequestBody();
        empty.setParams(new Object());
        assertEquals("", write(empty));
    }
}
