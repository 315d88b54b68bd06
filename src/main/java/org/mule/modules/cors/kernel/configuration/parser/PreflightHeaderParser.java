/*
 * Builds maps of CORS response headers. parse reads the values a SingleOrigin precomputed in
 * initialise, plus its max age. parseMethodAndHeaders joins request-supplied streams with the
 * shared CollectionParser. Each call returns a new HashMap holding only the headers that have a
 * value.
 */
package org.mule.modules.cors.kernel.configuration.parser;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.parser.CollectionParser;

public class PreflightHeaderParser {

    private final CollectionParser parser;

    public PreflightHeaderParser(CollectionParser parser) {
        this.parser = parser;
    }

    public Map<String, String> parse(SingleOrigin origin) {
        Map<String, String> headers = new HashMap<>();

        // If no access control methods are present, then we don't set the header.
        origin.allowedMethodsHeaderValue().ifPresent(joinedMethods -> headers.put("Access-Control-Allow-Methods", joinedMethods));
        // An empty Optional, meaning no headers are configured, leaves the key out instead of
        // writing an empty value.
        origin.allowedHeadersHeaderValue().ifPresent(joinedHeaders -> headers.put("Access-Control-Allow-Headers", joinedHeaders));

        // A null max age omits Access-Control-Max-Age; a value of 600 is written as the string
        // "600".
        if (origin.accessControlMaxAge() != null) {
            headers.put("Access-Control-Max-Age", origin.accessControlMaxAge().toString());
        }

        return headers;
    }

    public Map<String, String> parseMethodAndHeaders(Stream<Method> methods, Stream<Header> headers) {

        Map<String, String> parsedHeaders = new HashMap<>();

        // If no access control methods are present, then we don't set the header.
        parser.join(methods).ifPresent(joinedMethods -> parsedHeaders.put("Access-Control-Allow-Methods", joinedMethods));
        // join returns empty when the joined text is empty, for example for an empty stream, so
        // the key is skipped.
        parser.join(headers).ifPresent(joinedHeaders -> parsedHeaders.put("Access-Control-Allow-Headers", joinedHeaders));

        return parsedHeaders;
    }
}
