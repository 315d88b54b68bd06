/*
 * Holds the fixed lists that decide whether a cross-origin request can skip preflight: a set of
 * header names and a set of content types, each checked after lower-casing the input.
 */
package org.mule.modules.cors.kernel.request.checker;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SimpleHeaderRules {

  private static final Set<String> SIMPLE_CONTENT_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("text/plain", "multipart/form-data", "application/x-www-form-urlencoded")));
  /**
   * Names are lower-cased as the set is built so complies can match any casing with a plain
   * contains lookup.
   */
  private static final Set<String> SIMPLE_HEADERS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
      "Accept".toLowerCase(),
      "Accept-Language".toLowerCase(),
      "Content-Language".toLowerCase(),
      "Content-Type".toLowerCase(),
      "DPR".toLowerCase(),
      "Downlink".toLowerCase(),
      "Save-Data".toLowerCase(),
      "Viewport-Width".toLowerCase(),
      "Width".toLowerCase(),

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

  public boolean complies(String header) {
    String caseInsensitiveHeader = header.toLowerCase();
    // Names with the proxy- or sec- prefix also pass: Sec-Fetch-Mode becomes sec-fetch-mode and is
    // accepted, while X-Custom is rejected.
    return SIMPLE_HEADERS.contains(caseInsensitiveHeader) || caseInsensitiveHeader.startsWith("proxy-") || caseInsensitiveHeader.startsWith("sec-");
  }

  public boolean contentTypeComplies(String contentType) {
    // A missing Content-Type counts as compliant; otherwise the whole value must equal a listed
    // type, so text/plain; charset=utf-8 fails.
    return contentType == null || SIMPLE_CONTENT_TYPES.contains(contentType.toLowerCase());
  }

}
