package org.mule.modules.cors.kernel.attributes;

import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.http.api.HttpConstants;

/**
 * Collects the method and headers of one test request. Each environment builds its own Parameters
 * from them.
 */
public abstract class KernelTestAttributesBuilder<Parameters extends KernelTestParameters>
{

    /**
     * Null until withMethod is called.
     */
    protected HttpConstants.Method method;
    protected final MultiMap<String, String> headers = new MultiMap<>();

    public KernelTestAttributesBuilder<Parameters> withOrigin(String origin)
    {
        return withHeader("Origin", origin);
    }

    public KernelTestAttributesBuilder<Parameters> withMethod(HttpConstants.Method method)
    {
        this.method = method;
        return this;
    }

    public KernelTestAttributesBuilder<Parameters> withHeader(String name, String value)
    {
        headers.put(name, value);
        return this;
    }

    public abstract Parameters build();

}
