/*
 * Holds one test request's HTTP method name and header multimap for subclasses to extend; asString
 * turns an optional method constant into its text.
 */
package org.mule.modules.cors.kernel.query;

import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.http.api.HttpConstants;

public abstract class KernelTestParameters
{

    protected final String method;
    protected final MultiMap<String, String> headers;

    public KernelTestParameters(String method, MultiMap<String, String> headers)
    {
        this.method = method;
        this.headers = headers;
    }

    public String method()
    {
        return method.toString();
    }

    public MultiMap<String, String> headers()
    {
        return this.headers;
    }

    protected static String asString(HttpConstants.Method method)
    {
        // A null method falls back to "GET".
        return method != null ? method.toString() : "GET";
    }

}
