// Stand-in for the runtime's CaseInsensitiveMultiMap of the same name, written from its callers in this project.
package org.mule.runtime.http.api.domain;

import java.util.TreeMap;

import org.mule.runtime.api.util.MultiMap;

/**
 * A multi map of HTTP headers whose keys match ignoring case.
 */
public class CaseInsensitiveMultiMap extends MultiMap<String, String>
{

    public CaseInsensitiveMultiMap()
    {
        super(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    }

    /**
     * Copies every value of the given map.
     */
    public CaseInsensitiveMultiMap(MultiMap<String, String> headers)
    {
        this();
        headers.keySet().forEach(name -> headers.getAll(name).forEach(value -> put(name, value)));
    }
}
