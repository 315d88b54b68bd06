package org.mule.modules.cors.kernel.unit;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.instanceOf;
import static org.hamcrest.Matchers.not;

import org.junit.Test;
import org.mule.modules.cors.kernel.response.AddCorsHeaders;
import org.mule.modules.cors.kernel.response.CorsAction;
import org.mule.modules.cors.kernel.response.NoCorsHeaders;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.BasicEndpoint;
import org.mule.runtime.api.util.MultiMap;

/**
 * How the kernel sorts a request into a kind, for the rules the shared suites do not reach.
 */
public class RequestKindTestCase {

    @Test
    public void secAndProxyHeadersKeepRequestSimple() {
        MultiMap<String, String> headers = new MultiMap<>();
        headers.put("Origin", "http://www.the-origin-of-time.com");
        headers.put("Sec-Fetch-Mode", "cors");
        headers.put("Proxy-Connection", "keep-alive");

        CorsAction action = new BasicEndpoint().kernel().validate("GET", headers);

        // An actual request would expose the configured headers; a simple one does not.
        assertThat(action, instanceOf(AddCorsHeaders.class));
        assertThat(action.headers(), not(hasKey("Access-Control-Expose-Headers")));
    }

    @Test
    public void requestWithoutMethodIsNotCors() {
        MultiMap<String, String> headers = new MultiMap<>();
        headers.put("Origin", "http://www.the-origin-of-time.com");

        assertThat(new BasicEndpoint().kernel().validate("", headers), instanceOf(NoCorsHeaders.class));
    }
}
