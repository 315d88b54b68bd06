/*
 * Sorts an incoming request into one of the four CORS request kinds from its method string and
 * header attributes. The checks run in a fixed order: no method or no origin first, then OPTIONS,
 * then the simple-request rules, with ActualRequest as the fallback. Method comparison is exact
 * and case-sensitive against the library method constants.
 */
package org.mule.modules.cors.request.factory;

import org.mule.modules.cors.configuration.Method;
import org.mule.modules.cors.request.ActualRequest;
import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.request.NoCorsRequest;
import org.mule.modules.cors.request.PreflightRequest;
import org.mule.modules.cors.request.SimpleRequest;
import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.checker.SimpleHeaderRules;
import org.mule.runtime.http.api.HttpConstants;

public class CorsRequestFactory {

    private final SimpleHeaderRules simpleHeaderRules = new SimpleHeaderRules();
    /**
     * Holds no request data, so one instance serves every call that returns it.
     */
    private final NoCorsRequest noCorsRequest = new NoCorsRequest();

    public CorsRequest requestWith(String methodString, RequestAttributes attributes) {
        Method method = new Method(methodString);

        // Without a method or an Origin header the request is not CORS, whatever other headers it
        // carries.
        if (method.isEmpty() || !attributes.containsOrigin()) {
            return noCorsRequest;
        }

        // Checked before the simple rules, so an OPTIONS request with an origin is always a
        // preflight.
        if (isPreflight(method)) {
            return new PreflightRequest(attributes);
        }

        if (isSimpleRequest(method, attributes)) {
            return new SimpleRequest(attributes);
        }

        return new ActualRequest(attributes);
    }

    private boolean isPreflight(Method method) {
        return method.equals(HttpConstants.Method.OPTIONS);
    }

    /**
     * GET, HEAD or a simple POST qualifies only if every header name also complies; for example a
     * GET carrying an "Authorization" header becomes an ActualRequest.
     */
    private boolean isSimpleRequest(Method method, RequestAttributes attributes) {
        return (isGet(method) || isHead(method) || isSimplePost(method, attributes))
                && attributes.allMatch(simpleHeaderRules::complies);
    }

    private boolean isSimplePost(Method method, RequestAttributes attributes) {
        return method.equals(HttpConstants.Method.POST)
                && simpleHeaderRules.contentTypeComplies(attributes.contentType());
    }

    private boolean isGet(Method method) {
        return method.equals(HttpConstants.Method.GET);
    }

    private boolean isHead(Method method) {
        return method.equals(HttpConstants.Method.HEAD);
    }

}
