/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.km.network;

public interface ServiceMarker {
}
