/*
 * Sorts a request, from its method string and attributes, into one of four CORS request kinds. The
 * build method tests for a missing method or origin first, then OPTIONS, then the simple-request
 * conditions, and otherwise yields an actual request.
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


    public CorsRequestBuilder(String method, RequestAttributes attributes) {
        this.method = new Method(method);
        this.attributes = attributes;
        simpleHeaderRules = new SimpleHeaderRules();
    }


    /**
     * Because OPTIONS is tested before the simple checks, an OPTIONS request with an origin is
     * always a preflight, while without an origin nothing counts as CORS.
     */
    public CorsRequest build() {
        if (method.isEmpty() || !attributes.containsOrigin()) {
            return new NoCorsRequest();
        } else if (isPreflight(method)) {
            return new PreflightRequest(attributes);
        } else if (isSimpleRequest()) {
            return new SimpleRequest(attributes);
        } else {
            return new ActualRequest(attributes);
        }
    }

    private boolean isPreflight(Method method) {
        return HttpConstants.Method.OPTIONS.toString().equalsIgnoreCase(method.value());
    }

    /**
     * A GET, HEAD or qualifying POST that has any header failing the simple-header rules falls
     * through to an actual request.
     */
    private boolean isSimpleRequest() {
        return (isGet() || isHead() || isSimplePost()) && attributes.allMatch(header -> simpleHeaderRules.complies(header));
    }

    /**
     * A POST also needs a content type that passes the rules' content-type check.
     */
    private boolean isSimplePost() {
        return method.equals(HttpConstants.Method.POST) && simpleHeaderRules.contentTypeComplies(attributes.contentType());
    }

    private boolean isGet() {
        return method.equals(HttpConstants.Method.GET);
    }

    private boolean isHead() {
        return method.equals(HttpConstants.Method.HEAD);
    }
}
