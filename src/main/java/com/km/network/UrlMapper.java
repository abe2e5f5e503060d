package com.km.network;

public interface UrlMapper {
    String mapUrl(String domainName);
}
