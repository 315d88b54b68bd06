/*
 * Reads CORS-related values from a case-insensitive map of request headers. The origin is read
 * once at construction and cached. The requested methods and headers are parsed on demand through
 * the two parser factories, which split comma- or space-separated lists.
 */
package org.mule.modules.cors.request.attributes;

import java.util.function.Function;
import java.util.stream.Stream;

import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;
import org.mule.modules.cors.configuration.parser.HeaderParserFactory;
import org.mule.modules.cors.configuration.parser.MethodParserFactory;
import org.mule.runtime.http.api.domain.CaseInsensitiveMultiMap;

public class RequestAttributes {

    private final CaseInsensitiveMultiMap headers;
    private final String originHeader;
    private final MethodParserFactory methodParserFactory = new MethodParserFactory();
    private final HeaderParserFactory headerParserFactory = new HeaderParserFactory();

    public RequestAttributes(CaseInsensitiveMultiMap headers) {
        this.headers = headers;
        // Cached here, so later changes to the map do not affect containsOrigin or origin.
        this.originHeader = headers.get("Origin");
    }

    public boolean containsOrigin() {
        return originHeader != null;
    }

    public String origin() {
        return originHeader;
    }

    public String contentType() {
        return headers.get("Content-Type");
    }

    /**
     * getAll gathers every Access-Control-Request-Method value, so repeated header lines and lists
     * inside one value both contribute.
     */
    public Stream<Method> requestMethods() {
        return methodParserFactory.parse(headers.getAll("Access-Control-Request-Method"));
    }

    public Stream<Header> requestHeaders() {
        return headerParserFactory.parse(headers.getAll("Access-Control-Request-Headers"));
    }

    /**
     * True only when every header name passes the condition; with no headers at all it is true.
     */
    public boolean allMatch(Function<String, Boolean> condition) {
        return headers.keySet().stream().allMatch(condition::apply);
    }

    @Override
    public String toString() {
        return "RequestAttributes{" +
                "headers=" + headers +
                '}';
    }
}
