package com.qm.game.core.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListMapper<V, D> implements Mapper<V, D> {

    /**
     * Maps each item, skipping null results; a null or empty list gives an empty list.
     */
    @Override
    public List<V> mapAll(List<D> from) {
        if (from != null && from.size() > 0) {
            List<V> result = new ArrayList<>();
            for (D origin : from) {
                V predict = map(origin);
                // Null results from map are dropped, so the output can be shorter than the input.
                if (predict != null) result.add(predict);
            }
            return result;
        }

        // An immutable empty list; callers must not add to it.
        return Collections.emptyList();
    }

    @Override
    public abstract V map(D from);
}
