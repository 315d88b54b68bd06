/*
 * Connects the in-process unit runner to the shared resource-request scenarios inherited from
 * ResourceRequestsTestCase. It follows the same pattern as the preflight unit suite. Factory
 * methods supply a new endpoint for each scenario, attributesBuilder supplies the UnitParameters,
 * and run passes both to one UnitRunner built with the inherited PAYLOAD. Unlike that suite, a
 * simple HEAD request is a valid case here and is checked against concrete expectations instead of
 * failing.
 */
package org.mule.modules.cors.kernel.tests.unit;

import static java.util.Arrays.asList;

import org.mule.modules.cors.kernel.attributes.KernelTestAttributesBuilder;
import org.mule.modules.cors.kernel.result.KernelTestResult;
import org.mule.modules.cors.kernel.tests.ResourceRequestsTestCase;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitAttributesBuilder;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitParameters;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitRunner;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.AllowCredentialsEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.AllowCredentialsPublicResourceEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.AllowCredentialsWithWildcardOriginEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.BasicEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.MultiOriginsAndWilcardEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.PublicResourceEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.WildcardOriginEndpoint;
import org.mule.modules.cors.kernel.tests.unit.runner.endpoint.WithHeadersWilcardEndpoint;

/**
 * Runs the shared resource-request scenarios in-process. Each scenario's endpoint gives the
 * kernel, and UnitRunner maps the kernel's action to a result.
 */
public class ResourceRequestsUnitTestCase extends ResourceRequestsTestCase<UnitParameters,UnitEndpoint> {
    /**
     * The same PAYLOAD that assertCorsHeadersOnSimpleHeadRequest asserts.
     */
    private final UnitRunner runner = new UnitRunner(PAYLOAD);
    /**
     * All scenarios share this runner, and its result is returned unchanged for the caller to
     * check.
     */
    @Override
    public KernelTestResult run(UnitParameters parameters, UnitEndpoint endpoint) {
        return runner.execute(parameters,endpoint);
    }

    /**
     * As in the preflight suite, each factory builds a fresh endpoint per call, so scenarios never
     * share endpoint objects.
     */
    @Override
    public UnitEndpoint basic() {
        return new BasicEndpoint();
    }

    @Override
    public UnitEndpoint withWildcardHeaders() {
        return new WithHeadersWilcardEndpoint();
    }

    /**
     * The endpoint allows any origin and is given three methods: PUT, GET and POST.
     */
    @Override
    public UnitEndpoint wildcardOrigin() {
        return new WildcardOriginEndpoint(asList("PUT", "GET", "POST"));
    }
    
    /**
     * This uses the same endpoint class as wildcardOrigin, built with a one-element list that
     * holds only PUT.
     */
    @Override
    public UnitEndpoint wildcardOriginOnlyGets() {
        return new WildcardOriginEndpoint(asList("PUT"));
    }

    @Override
    public UnitEndpoint multiOriginsAndWildcard() {
        return new MultiOriginsAndWilcardEndpoint();
    }

    @Override
    public UnitEndpoint publicResource() {
        return new PublicResourceEndpoint();
    }

    @Override
    public UnitEndpoint allowCredentials() {
        return new AllowCredentialsEndpoint();
    }

    @Override
    public UnitEndpoint allowCredentialsWithWildcardOrigin() {
        return new AllowCredentialsWithWildcardOriginEndpoint();
    }

    @Override
    public UnitEndpoint allowCredentialsPublicResource() {
        return new AllowCredentialsPublicResourceEndpoint();
    }

    /**
     * Returns a new builder on every call instead of reusing a single shared instance.
     */
    @Override
    public KernelTestAttributesBuilder<UnitParameters> attributesBuilder() {
        return new UnitAttributesBuilder();
    }

    @Override
    public void assertCorsHeadersOnSimpleHeadRequest(KernelTestResult response) {
        // An allowed HEAD request maps to AddCorsHeaders. The expected result has the origin
        // header, no expose headers, and the runner's payload. The status is always 200 here, so
        // it is not asserted.
        check(response)
                .origin(ORIGIN)
                .noExposeHeaders()
                .payload(PAYLOAD)
                .go();
    }


}
