/*
 * Connects the in-process unit runner to the shared preflight scenarios inherited from
 * PreflightTestCase. The factory methods supply an endpoint for each scenario, and
 * attributesBuilder supplies the UnitParameters. run passes both to the one UnitRunner this
 * instance holds, which was built with the inherited PAYLOAD. Simple HEAD-request checks are
 * rejected here because this suite covers preflight requests only.
 */
package org.mule.modules.cors.kernel.tests.unit;

import static java.util.Arrays.asList;

import org.junit.Assert;
import org.mule.modules.cors.kernel.attributes.KernelTestAttributesBuilder;
import org.mule.modules.cors.kernel.result.KernelTestResult;
import org.mule.modules.cors.kernel.tests.PreflightTestCase;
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
 * Runs the shared preflight scenarios in-process. Each endpoint supplies a CorsKernel, and
 * UnitRunner turns the action it returns into a result.
 */
public class PreflightUnitTestCase extends PreflightTestCase<UnitParameters,UnitEndpoint> {
    /**
     * This text becomes the body only for NoCorsHeaders and AddCorsHeaders actions. Preflight and
     * blocked results have a null payload.
     */
    private final UnitRunner runner = new UnitRunner(PAYLOAD);
    /**
     * Every scenario in this suite goes through the same runner field, so all results come from
     * one UnitRunner built with one PAYLOAD value.
     */
    @Override
    public KernelTestResult run(UnitParameters parameters, UnitEndpoint endpoint) {
        // Hands back the runner's result as is; any checking of it is left to the caller.
        return runner.execute(parameters,endpoint);
    }

    /**
     * Each factory below constructs a new endpoint on every call, so no endpoint object is reused
     * between scenarios.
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
     * This uses the same endpoint class as wildcardOrigin, but builds it with a one-element list
     * that holds only PUT.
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

    @Override
    public KernelTestAttributesBuilder<UnitParameters> attributesBuilder() {
        // Builds UnitParameters from the method and headers collected on the builder.
        return new UnitAttributesBuilder();
    }

    @Override
    public void assertCorsHeadersOnSimpleHeadRequest(KernelTestResult response) {
        // This suite checks only preflight responses, so any call here fails the test.
        Assert.fail("We should not be checking head request, only preflights.");
    }


}
