/*
 * Wraps an HTTP method name as a configuration value, with equality and hashing based on the
 * exact, case-sensitive name.
 */
package org.mule.modules.cors.kernel.configuration;

import org.mule.modules.cors.kernel.configuration.parser.Value;
import org.mule.runtime.http.api.HttpConstants;

/**
 * An Http Request method
 */
public class Method implements Value<String>
{

    private final String methodName;

    public Method(String name)
    {
        methodName = name;
    }

    @Override
    public String value()
    {
        return methodName;
    }

    public boolean isEmpty()
    {
        return methodName == null || methodName.length() == 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        if (this == o)
        {
            return true;
        }
        // Also equal to an HttpConstants.Method whose toString gives the same text, e.g. "GET"
        // matches GET but "get" does not.
        if (o instanceof HttpConstants.Method)
        {
            return methodName.equals(o.toString());
        }
        if (!(o instanceof Method))
        {
            return false;
        }

        Method method = (Method) o;

        return methodName.equals(method.methodName);
    }

    @Override
    public int hashCode()
    {
        // Uses only the name, matching equals between Method instances.
        return methodName.hashCode();
    }
}
