package org.mule.modules.cors.kernel.tests;

import org.mule.modules.cors.kernel.assertions.ResponseChecker;
import org.mule.modules.cors.kernel.attributes.KernelTestAttributesBuilder;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.modules.cors.kernel.result.KernelTestResult;

/**
 * Contract a runtime-specific environment fulfils so that the shared preflight and resource suites
 * can run on it. Parameters ties run to the builder returned by attributesBuilder.
 */
public interface CorsKernelTestEnvironment<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint>
{

    /**
     * Single value header mapping to the current Origin that is being passed in the CORS
     * request.
     */
    String X_ALLOW_ORIGIN = "x-allow-origin";

    /**
     * An origin that should never be configured in any policy since is intended to test
     * that no CORS headers are set when a policy does not apply.
     */
    String NOT_CONFIGURED_ORIGIN = "http://www.this-should-never-be-configured-in-a-policy-origin.com";

    /**
     * A non existing origin, used to validate invalid request
     */
    String INEXISTENT_ORIGIN = "http://www.different-origin.com";

    /**
     * An origin that is common to all the default policies.
     */
    String ORIGIN = "http://www.the-origin-of-time.com";

    /**
     * Another origin, making the distinction between two or more origins very clear in
     * tests.
     */
    String ANOTHER_ORIGIN = "http://www.another-origin.com";

    /**
     * This payload is intended for use throughout this test
     * suite.
     */
    String PAYLOAD =
        "My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. "
            + "Father to a murdered son, husband to a murdered wife. And I will have my vengeance, "
            + "in this life or the next";

    default KernelTestResult run(Parameters parameters)
    {
        // The single-argument form always targets basic(), so a test that names no endpoint hits
        // that one.
        return run(parameters, basic());
    }

    /**
     * Runs the request described by parameters against the given endpoint. The default overload
     * passes basic() here.
     */
    KernelTestResult run(Parameters parameters, EndpointType flow);

    //Assertions
    default ResponseChecker check(KernelTestResult response)
    {
        // A new checker on every call, bound only to the response passed in.
        return new ResponseChecker(response);
    }

    //Endpoints
    EndpointType basic();

    /**
     * Each endpoint method below returns the flow a test targets through run(parameters, flow).
     */
    EndpointType withWildcardHeaders();

    EndpointType wildcardOrigin();

    EndpointType wildcardOriginOnlyGets();

    EndpointType multiOriginsAndWildcard();

    EndpointType publicResource();

    EndpointType allowCredentials();

    EndpointType allowCredentialsWithWildcardOrigin();

    EndpointType allowCredentialsPublicResource();

    /**
     * The builder is typed by this environment's Parameters, keeping built requests compatible
     * with run.
     */
    KernelTestAttributesBuilder<Parameters> attributesBuilder();

    /**
     * When a simple request is sent as a HEAD, headers should be applied too
     */
    void assertCorsHeadersOnSimpleHeadRequest(KernelTestResult response);

}
