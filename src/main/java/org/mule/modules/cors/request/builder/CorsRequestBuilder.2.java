/*
 * Classifies an incoming request as non-CORS, preflight, simple or actual, in that order of
 * precedence. The method string and request attributes go in, and build() returns the first
 * category whose test passes. Simple-header rules decide whether a GET, HEAD or POST still counts
 * as simple.
 */
package org.mule.modules.cors.request.builder;

import org.mule.modules.cors.configuration.Method;
import org.mule.modules.cors.request.ActualRequest;
import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.request.NoCorsRequest;
import org.mule.modules.cors.request.PreflightRequest;
import org.mule.modules.cors.request.SimpleRequest;
import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.checker.SimpleHeaderRules;
import org.mule.runtime.http.api.HttpConstants;

public class CorsRequestBuilder {

    private final Method method;

    private final RequestAttributes attributes;

    private final SimpleHeaderRules simpleHeaderRules;

    public CorsRequestBuilder(String method, RequestAttributes requestAttributes) {
        this.method = new Method(method);
        this.attributes = requestAttributes;
        this.simpleHeaderRules = new SimpleHeaderRules();
    }

    public CorsRequest build() {
        // This runs first, so even an OPTIONS request without an Origin header is treated as
        // non-CORS.
        if (method.isEmpty() || !attributes.containsOrigin()) {
            return new NoCorsRequest();
        }

        if (isPreflight(method)) {
            return new PreflightRequest(this.attributes);
        }

        if (isSimpleRequest()) {
            return new SimpleRequest(this.attributes);
        } else {
            return new ActualRequest(this.attributes);
        }

    }

    private boolean isPreflight(Method method) {
        // The match ignores case, so a method of "options" is still a preflight.
        return HttpConstants.Method.OPTIONS.toString().equalsIgnoreCase(method.value());
    }

    private boolean isSimpleRequest() {

        // The method alone is not enough: a GET carrying any header that fails simpleHeaderRules
        // becomes an ActualRequest.
        return (isGet() || isHead() || isSimplePost()) && attributes.allMatch(header -> simpleHeaderRules.complies(header));
    }

    private boolean isSimplePost() {
        // A POST is simple only if its content type also complies.
        return method.equals(HttpConstants.Method.POST) && simpleHeaderRules.contentTypeComplies(attributes.contentType());
    }


    private boolean isGet() {
        return method.equals(HttpConstants.Method.GET);
    }

    private boolean isHead() {
        return method.equals(HttpConstants.Method.HEAD);
    }
}
