/*
 * Drives the resource-request CORS scenarios through JUnit, forwarding each @Test method to the
 * same-named method of one ResourceRequestsTestsDefinition built around this instance. The
 * abstract class runs only through a concrete subclass. That subclass inherits these tests and
 * implements CorsKernelTestEnvironment, so the definition can send requests with run and read the
 * responses as KernelTestResult values. ResourceRequestsTests fixes the scenario names, and
 * @Override on each method keeps them aligned.
 */
package org.mule.modules.cors.kernel.tests;

import org.junit.Ignore;
import org.junit.Test;
import org.mule.modules.cors.kernel.definition.ResourceRequestsTestsDefinition;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.tck.junit4.AbstractMuleTestCase;

/**
 * CORS Runtime independent TestCase for actual resource requests
 */
public abstract class ResourceRequestsTestCase<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint>
        extends AbstractMuleTestCase
        implements CorsKernelTestEnvironment<Parameters, EndpointType>, ResourceRequestsTests
{

    /**
     * Initialized with this as its environment; because JUnit 4 creates a new instance per test
     * method, every test starts with its own definition.
     */
    private final ResourceRequestsTestsDefinition definition = new ResourceRequestsTestsDefinition<>(this);

    @Test
    @Override
    public void noOrigin()
    {
        // noOrigin, allowCredentialsTest and allowCredentialsWithWildcardOriginTest share names
        // with PreflightTestCase, but that suite holds a different definition type, so each of
        // these names is implemented twice, independently.
        definition.noOrigin();
    }

    @Test
    @Override
    public void validOriginAndMethod()
    {
        definition.validOriginAndMethod();
    }

    @Test
    @Override
    public void validOriginButCaseMismatches()
    {
        definition.validOriginButCaseMismatches();
    }

    @Test
    @Override
    public void allowCredentialsWithWildcardOriginTest()
    {
        definition.allowCredentialsWithWildcardOriginTest();
    }

    /**
     * If the request contains Authentication information and the requesting origin is not
     * allowed, it should not give out the allow-credential header.
     */
    @Test
    @Override
    public void allowCredentialsTest()
    {
        definition.allowCredentialsTest();
    }

    @Test
    @Override
    public void allowCredentialsAndPublicResource()
    {
        definition.allowCredentialsAndPublicResource();
    }

    @Test
    @Override
    public void simpleGetRequest()
    {
        definition.simpleGetRequest();
    }

    @Test
    @Override
    public void complexGetRequest()
    {
        definition.complexGetRequest();
    }

    @Test
    @Override
    public void simplePostWithoutContentType()
    {
        definition.simplePostWithoutContentType();
    }

    @Test
    @Override
    public void simplePostRequestMultipart()
    {
        definition.simplePostRequestMultipart();
    }

    @Test
    @Override
    public void simplePostRequestTextPlain()
    {
        definition.simplePostRequestTextPlain();
    }

    @Test
    @Override
    public void simplePostRequestFormURLEncoded()
    {
        definition.simplePostRequestFormURLEncoded();
    }

    @Test
    @Override
    public void complexPostWithJSON()
    {
        definition.complexPostWithJSON();
    }

    /**
     * When a simple request is sent as a HEAD, headers should be applied too
     */
    @Test
    @Override
    public void simpleHeadRequest()
    {
        // The environment declares the abstract assertCorsHeadersOnSimpleHeadRequest with this
        // same description, leaving each concrete subclass to implement the HEAD check for its
        // runtime.
        definition.simpleHeadRequest();
    }

    @Test
    @Override
    public void simpleRequestNotConfiguredOrigin()
    {
        definition.simpleRequestNotConfiguredOrigin();

    }

    @Test
    @Override
    public void complexRequestNotConfiguredOrigin()
    {
        definition.complexRequestNotConfiguredOrigin();
    }

    @Test
    @Override
    public void simpleRequestToPublicResource()
    {
        definition.simpleRequestToPublicResource();
    }

    @Test
    @Override
    public void publicResourceWithNoOriginHeader()
    {
        definition.publicResourceWithNoOriginHeader();
    }

    @Test
    @Override
    public void complexRequestToPublicResource()
    {
        definition.complexRequestToPublicResource();
    }

    @Test
    @Override
    public void complexRequestWhenWildcardInAllowHeaders()
    {
        definition.complexRequestWhenWildcardInAllowHeaders();
    }

    @Ignore
    @Test
    @Override
    public void multipleOrigins()
    {
        definition.multipleOrigins();
    }

    @Ignore
    @Test
    @Override
    public void defaultOrigin()
    {
        definition.defaultOrigin();
    }

    @Ignore
    @Test
    @Override
    public void defaultOriginMethodNotAllowed()
    {
        definition.defaultOriginMethodNotAllowed();
    }

    @Ignore
    @Test
    @Override
    public void exposeHeadersOnPublicResource()
    {
        definition.exposeHeadersOnPublicResource();
    }

    @Test
    @Override
    public void someOriginMatchesWhenOnlyWildcardConfigured()
    {
        // The next six cases are three pairs, each an OnlyWildcardConfigured variant followed by a
        // multi-origin one, and all six names also appear in PreflightTestCase.
        definition.someOriginMatchesWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void someOriginMatchesWhenMultiOriginWithWildcardConfigured()
    {
        definition.someOriginMatchesWhenMultiOriginWithWildcardConfigured();
    }

    @Test
    @Override
    public void invalidMethodForWildcardWhenOnlyWildcardConfigured()
    {
        definition.invalidMethodForWildcardWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured()
    {
        definition.invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured();
    }

    @Test
    @Override
    public void validRequestHeaderSubSetWhenOnlyWildcardConfigured()
    {
        definition.validRequestHeaderSubSetWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void validRequestHeaderSubSetWhenMultiOriginAndWildcard()
    {
        definition.validRequestHeaderSubSetWhenMultiOriginAndWildcard();
    }

    @Test
    @Override
    public void specificOriginTakesSpecificConfiguration()
    {
        // Shared by name with the final PreflightTestCase case; each suite calls its own
        // definition type.
        definition.specificOriginTakesSpecificConfiguration();
    }

    @Test
    @Override
    public void simpleRequestWhenNotSupportedInWildcardOrigin()
    {
        // This case has no same-named counterpart in PreflightTestCase, so its scenario exists
        // only on the resource-request side.
        definition.simpleRequestWhenNotSupportedInWildcardOrigin();
    }

}
