/*
 * Converts values of type D to V, either one at a time or as a whole list.
 */
package com.qm.game.core.data;

import java.util.List;

public interface Mapper<V, D> {

    List<V> mapAll(List<D> from);

    V map(D from);
}
