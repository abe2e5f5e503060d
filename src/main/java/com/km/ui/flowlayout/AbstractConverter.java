package com.km.ui.flowlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a caller's items of type S into the T a view shows, one at a time; convertAll keeps the
 * order and leaves out the items convert turns into null.
 */
public abstract class AbstractConverter<T, S> {

    public abstract T convert(S source);

    /**
     * A null list gives null.
     */
    public List<T> convertAll(List<S> sources) {
        if (sources == null) {
            return null;
        }
        List<T> result = new ArrayList<>(sources.size());
        for (S source : sources) {
            T converted = convert(source);
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }
}
