/*
 * Decides whether request header names and a content type fit the rules for a simple CORS request.
 * Both checks lower-case their input before lookup, so "Content-Type" and "content-type" are
 * treated alike. CorsRequestFactory applies complies to every header name and contentTypeComplies
 * only for POST.
 */
package org.mule.modules.cors.request.checker;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SimpleHeaderRules {

    /**
     * Content types that keep a POST simple, matched against the whole lower-cased value, so
     * "text/plain;charset=UTF-8" does not match.
     */
    private static final Set<String> SIMPLE_CONTENT_TYPES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("text/plain", "multipart/form-data", "application/x-www-form-urlencoded")));


    /**
     * Stored in lower case so complies can look names up after lowering them; the list holds both
     * the simple request headers and header names a browser sets itself.
     */
    private static final Set<String> SIMPLE_HEADERS = Collections
            .unmodifiableSet(new HashSet<>(Arrays.asList(
                    /* Simple Request Headers */
                    "Accept".toLowerCase(),
                    "Accept-Language".toLowerCase(),
                    "Content-Language".toLowerCase(),
                    "Content-Type".toLowerCase(),
                    "DPR".toLowerCase(),
                    "Downlink".toLowerCase(),
                    "Save-Data".toLowerCase(),
                    "Viewport-Width".toLowerCase(),
                    "Width".toLowerCase(),

                    /* Forbidden Header Names */
                    "Accept-Charset".toLowerCase(),
                    "Accept-Encoding".toLowerCase(),
                    "Access-Control-Request-Headers".toLowerCase(),
                    "Access-Control-Request-Method".toLowerCase(),
                    "Connection".toLowerCase(),
                    "Content-Length".toLowerCase(),
                    "Cookie".toLowerCase(),
                    "Cookie2".toLowerCase(),
                    "Date".toLowerCase(),
                    "DNT".toLowerCase(),
                    "Expect".toLowerCase(),
                    "Host".toLowerCase(),
                    "Keep-Alive".toLowerCase(),
                    "Origin".toLowerCase(),
                    "Referer".toLowerCase(),
                    "TE".toLowerCase(),
                    "Trailer".toLowerCase(),
                    "Transfer-Encoding".toLowerCase(),
                    "Upgrade".toLowerCase(),
                    "Via".toLowerCase(),
                    "User-Agent".toLowerCase())));

    /**
     * A name complies when it is in the set or starts with "proxy-" or "sec-"; for example
     * "Sec-Fetch-Mode" lowers to "sec-fetch-mode" and passes the prefix test.
     */
    public boolean complies(String header) {
        String caseInsensitiveHeader = header.toLowerCase();
        return SIMPLE_HEADERS.contains(caseInsensitiveHeader)
                || caseInsensitiveHeader.startsWith("proxy-")
                || caseInsensitiveHeader.startsWith("sec-");
    }

    /**
     * A missing content type counts as compliant, so a POST without Content-Type can still be
     * simple.
     */
    public boolean contentTypeComplies(String contentType) {
        return contentType == null || SIMPLE_CONTENT_TYPES.contains(contentType.toLowerCase());
    }


}
