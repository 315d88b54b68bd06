// Stand-in for the runtime's MultiMap of the same name, written from its callers in this project.
package org.mule.runtime.api.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map that keeps several values for each key, in the order they were put.
 */
public class MultiMap<K, V>
{

    private final Map<K, List<V>> values;

    public MultiMap()
    {
        this(new LinkedHashMap<>());
    }

    /**
     * Lets a subclass choose how keys are compared.
     */
    protected MultiMap(Map<K, List<V>> values)
    {
        this.values = values;
    }

    /**
     * Adds the value to those already under the key.
     */
    public void put(K key, V value)
    {
        values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /**
     * @return the first value under the key, or null when there is none
     */
    public V get(K key)
    {
        List<V> all = values.get(key);
        return all == null || all.isEmpty() ? null : all.get(0);
    }

    /**
     * @return every value under the key, an empty list when there is none
     */
    public List<V> getAll(K key)
    {
        return Collections.unmodifiableList(values.getOrDefault(key, Collections.emptyList()));
    }

    public Set<K> keySet()
    {
        return values.keySet();
    }

    @Override
    public String toString()
    {
        return values.toString();
    }
}
