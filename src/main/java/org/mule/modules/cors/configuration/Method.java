/*
 * Wraps an HTTP method name as a Value, reports when the name is null or empty, and equals either
 * another Method or an HttpConstants.Method whose toString matches the name exactly, case
 * included.
 */
package org.mule.modules.cors.configuration;

import org.mule.modules.cors.configuration.parser.Value;
import org.mule.runtime.http.api.HttpConstants;

public class Method implements Value<String> {

    private final String methodName;

    public Method(String name) {
        this.methodName = name;
    }

    @Override
    public String value() {
        return methodName;
    }

    public boolean isEmpty() {
        return (methodName == null) || (methodName.length() == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        // Matches a library method constant by its string form, so new Method("GET") equals the
        // GET constant, but "get" does not.
        if (o instanceof HttpConstants.Method) return this.methodName.equals(o.toString());
        if (!(o instanceof Method)) return false;

        Method method = (Method) o;
        return methodName.equals(method.methodName);
    }

    @Override
    public int hashCode() {
        return methodName.hashCode();
    }
}
