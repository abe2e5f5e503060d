/*
 * Single-method interface that takes a body string and returns a string.
 */
package com.km.network;

public interface UrlMapper {
    String log(String body);
}
