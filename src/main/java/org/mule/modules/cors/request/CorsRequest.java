/*
 * Base of the CORS request kinds, each holding the request attributes it was built from.
 * Subclasses implement accept by calling visitor.visit(this), so overload resolution picks the
 * handler for the concrete kind and visitors return a typed result without casts.
 */
package org.mule.modules.cors.request;

import java.util.stream.Stream;

import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;
import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.visitor.CorsRequestVisitor;

public abstract class CorsRequest {

    protected final RequestAttributes attributes;

    public CorsRequest(RequestAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Parses the Access-Control-Request-Method values again on every call, so each call returns a
     * fresh stream.
     */
    public Stream<Method> methods() {
        return attributes.requestMethods();
    }

    public Stream<Header> headers() {
        return attributes.requestHeaders();
    }

    public abstract <T> T accept(CorsRequestVisitor<T> visitor);

    @Override
    public String toString() {
        return "CorsRequest{" +
                "attributes=" + attributes +
                '}';
    }
}
