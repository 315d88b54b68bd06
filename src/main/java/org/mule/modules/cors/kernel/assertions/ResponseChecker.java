/*
 * Each fluent method stores one assertion about a single KernelTestResult as a deferred Runnable
 * and returns this, so a test can chain them. Nothing is checked until go(), so a chain that never
 * ends in go() asserts nothing. Single-value headers are compared exactly. List headers are split
 * on commas, trimmed and matched in any order. A missing header is asserted as a null lookup, and
 * a blocked response as an empty set of CORS headers.
 */
package org.mule.modules.cors.kernel.assertions;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.isEmptyString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.mule.modules.cors.kernel.result.KernelTestResult;

/**
 * Records the expectations on one result and asserts them all on go(). Headers are read under the
 * names the kernel writes them with.
 */
public class ResponseChecker
{

    /**
     * Each header() lookup uses these exact strings, and each one doubles as the failure message
     * of its assertion.
     */
    private static final String ALLOW_ORIGIN = "Access-Control-Allow-Origin";
    private static final String ALLOW_CREDENTIALS = "Access-Control-Allow-Credentials";
    private static final String EXPOSE_HEADERS = "Access-Control-Expose-Headers";
    private static final String ALLOW_METHODS = "Access-Control-Allow-Methods";
    private static final String ALLOW_HEADERS = "Access-Control-Allow-Headers";
    private static final String MAX_AGE = "Access-Control-Max-Age";

    private final KernelTestResult response;
    /**
     * Deferred checks in call order; the list is never cleared, so a second go() runs every one of
     * them again.
     */
    private final List<Runnable> expectations = new ArrayList<>();

    public ResponseChecker(KernelTestResult response)
    {
        this.response = response;
    }

    public ResponseChecker noCORS()
    {
        // The whole set must be empty, so a single stray CORS header makes a blocked-request check
        // fail.
        return expect(() -> assertThat("CORS headers", response.corsHeaders(), empty()));
    }

    public ResponseChecker payload(String payload)
    {
        return expect(() -> assertEquals("payload", payload, response.payload()));
    }

    public ResponseChecker noPayload()
    {
        // Objects.toString maps a null payload to "", so a null payload and an empty one both
        // pass.
        return expect(() -> assertThat("payload", Objects.toString(response.payload(), ""), isEmptyString()));
    }

    public ResponseChecker statusCode(int statusCode)
    {
        return expect(() -> assertEquals("status code", statusCode, response.statusCode()));
    }

    public ResponseChecker origin(String origin)
    {
        return header(ALLOW_ORIGIN, origin);
    }

    public ResponseChecker allowCredentials()
    {
        // The header value must be exactly the text "true"; "TRUE" or "1" fails.
        return header(ALLOW_CREDENTIALS, "true");
    }

    public ResponseChecker maxAge(long maxAge)
    {
        // String.valueOf turns maxAge(30) into the expected text "30".
        return header(MAX_AGE, String.valueOf(maxAge));
    }

    public ResponseChecker exposeHeaders(String... headers)
    {
        return listHeader(EXPOSE_HEADERS, headers);
    }

    public ResponseChecker allowMethods(String... methods)
    {
        return listHeader(ALLOW_METHODS, methods);
    }

    public ResponseChecker allowHeaders(String... headers)
    {
        return listHeader(ALLOW_HEADERS, headers);
    }

    public ResponseChecker noExposeHeaders()
    {
        return missingHeader(EXPOSE_HEADERS);
    }

    public ResponseChecker noAllowMethods()
    {
        return missingHeader(ALLOW_METHODS);
    }

    public ResponseChecker noAllowHeaders()
    {
        return missingHeader(ALLOW_HEADERS);
    }

    public ResponseChecker noMaxAge()
    {
        return missingHeader(MAX_AGE);
    }

    public ResponseChecker missingHeader(String name)
    {
        // Passes only when the lookup returns null; a header that is present but empty still
        // fails.
        return expect(() -> assertNull(name, response.header(name)));
    }

    /**
     * Asserts every recorded expectation, in the order they were recorded.
     */
    public void go()
    {
        // The first failing assertion throws AssertionError, so the expectations recorded after it
        // are not checked in that run.
        expectations.forEach(Runnable::run);
    }

    private ResponseChecker header(String name, String value)
    {
        // With a null value this behaves like missingHeader, because assertEquals treats two nulls
        // as equal.
        return expect(() -> assertEquals(name, value, response.header(name)));
    }

    /**
     * The header holds exactly these values, separated by commas, in any order.
     */
    private ResponseChecker listHeader(String name, String... values)
    {
        return expect(() ->
                      {
                          String header = response.header(name);
                          // Fails with the header's name as the message, instead of the
                          // NullPointerException that split would throw on a missing header.
                          assertNotNull(name, header);
                          // Both "a,b" and "a, b" become [a, b]. Each entry counts separately, so
                          // a duplicate or an extra entry makes containsInAnyOrder fail.
                          List<String> actual = Arrays.stream(header.split(",")).map(String::trim).collect(Collectors.toList());
                          assertThat(name, actual, containsInAnyOrder(values));
                      });
    }

    private ResponseChecker expect(Runnable expectation)
    {
        // Returns this so the recording calls chain; the Runnable only captures response and runs
        // later.
        expectations.add(expectation);
        return this;
    }
}
