/*
 * SingleOrigin whose url is "*" and whose matches accepts every domain. It keeps the per-origin
 * max age, methods and headers while applying to any requester.
 */
package org.mule.modules.cors.kernel.configuration.origin;

import java.util.List;

import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.Method;

public class WildcardOrigin extends SingleOrigin {

    public WildcardOrigin(Long accessControlMaxAge,
                          List<Method> allowedMethods,
                          List<Header> allowedHeaders,
                          List<Header> exposeHeaders) {
        super("*", accessControlMaxAge, allowedMethods, allowedHeaders, exposeHeaders);
    }

    @Override
    public boolean matches(String domain) {
        return true;
    }
}
