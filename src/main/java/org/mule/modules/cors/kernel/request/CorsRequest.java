package org.mule.modules.cors.kernel.request;

import java.util.stream.Stream;

import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.visitor.CorsRequestVisitor;

/**
 * A Request containing information specific for cors. It might not be a cors request, then the 'Origin' request header
 * should not be present in the attributes.
 */
public abstract class CorsRequest {

    protected final RequestAttributes attributes;

    public CorsRequest(RequestAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Each call asks the attributes again and returns a stream, so callers consume each returned
     * stream once.
     */
    public Stream<Method> methods() {
        return attributes.requestMethods();
    }

    public Stream<Header> headers() {
        return attributes.requestHeaders();
    }

    /**
     * Each subclass calls the visitor overload for its own type, so a new request kind needs a new
     * visitor method.
     */
    public abstract <T> T accept(CorsRequestVisitor<T> visitor);

    @Override
    public String toString() {
        return "CorsRequest{" + "attributes=" + attributes + '}';
    }

}
