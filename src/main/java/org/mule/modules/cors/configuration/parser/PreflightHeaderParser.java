/*
 * Builds the map of CORS preflight response headers, either from a configured origin or from the
 * methods and headers a request asked for. The shared CollectionParser joins each stream into one
 * string, and a header is set only when that join yields a value, so a missing entry means nothing
 * to report.
 */
package org.mule.modules.cors.configuration.parser;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.mule.modules.cors.api.configuration.origin.SingleOrigin;
import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;
import org.mule.modules.parser.CollectionParser;

public class PreflightHeaderParser {

    private final CollectionParser parser;

    public PreflightHeaderParser(CollectionParser parser) {
        this.parser = parser;
    }

    public Map<String, String> parse(SingleOrigin origin) {
        Map<String, String> headers = new HashMap<>();

        parser.join(origin.methods().stream()).ifPresent(joinedMethods -> headers.put("Access-Control-Allow-Methods", joinedMethods));
        parser.join(origin.headers().stream()).ifPresent(joinedHeaders -> headers.put("Access-Control-Allow-Headers", joinedHeaders));

        // Max age is optional; without it the response carries no Access-Control-Max-Age entry.
        if (origin.accessControlMaxAge() != null) {
            headers.put("Access-Control-Max-Age", origin.accessControlMaxAge().toString());
        }

        return headers;
    }

    /**
     * Same method and header entries as parse, but from caller-supplied streams and never with a
     * max age; each stream is consumed by the join.
     */
    public Map<String, String> parseMethodAndHeaders(Stream<Method> methods, Stream<Header> headers) {
        Map<String, String> parsedHeaders = new HashMap<>();

        parser.join(methods).ifPresent(joinedMethods -> parsedHeaders.put("Access-Control-Allow-Methods", joinedMethods));
        parser.join(headers).ifPresent(joinedHeaders -> parsedHeaders.put("Access-Control-Allow-Headers", joinedHeaders));

        return parsedHeaders;
    }

}
