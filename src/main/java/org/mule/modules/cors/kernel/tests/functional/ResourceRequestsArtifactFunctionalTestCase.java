/*
 * Runs a fixed set of CORS resource-request checks as JUnit 4 tests inside a Mule artifact started
 * by MuleArtifactFunctionalTestCase. Each test method forwards to the method of the same name on a
 * ResourceRequestsTestsDefinition, which is built around this object as its
 * CorsKernelTestEnvironment. Concrete subclasses pick the Parameters and EndpointType types and
 * supply the environment. Four checks are marked @Ignore, so JUnit skips them.
 */
package org.mule.modules.cors.kernel.tests.functional;

import org.junit.Ignore;
import org.junit.Test;
import org.mule.functional.junit4.MuleArtifactFunctionalTestCase;
import org.mule.modules.cors.kernel.definition.ResourceRequestsTestsDefinition;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.modules.cors.kernel.tests.CorsKernelTestEnvironment;
import org.mule.modules.cors.kernel.tests.ResourceRequestsTests;

/**
 * As in the preflight test case above, the type parameters only reach CorsKernelTestEnvironment. A
 * concrete subclass must implement that interface and any ResourceRequestsTests method left
 * without a wrapper here.
 */
public abstract class ResourceRequestsArtifactFunctionalTestCase<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint> extends
                                                                                                             MuleArtifactFunctionalTestCase
                                                                                                             implements
                                                                                                             CorsKernelTestEnvironment<Parameters, EndpointType>,
                                                                                                             ResourceRequestsTests
{

    /**
     * JUnit 4 creates a new instance, and so a new definition, for each test method, so state kept
     * in the definition never crosses tests.
     */
    private final ResourceRequestsTestsDefinition definition;

    public ResourceRequestsArtifactFunctionalTestCase()
    {
        // Passing this before subclass constructors finish means the definition holds an
        // environment whose subclass fields are not yet set. Those fields are ready only once
        // JUnit calls a test method.
        definition = new ResourceRequestsTestsDefinition<>(this);
    }

    @Test
    @Override
    public void noOrigin()
    {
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
    public void allowCredentialsTest()
    {
        definition.allowCredentialsTest();
    }

    @Test
    @Override
    public void allowCredentialsWithWildcardOriginTest()
    {
        definition.allowCredentialsWithWildcardOriginTest();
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

    @Test
    @Override
    public void simpleHeadRequest()
    {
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

    @Test
    @Override
    @Ignore
    public void multipleOrigins()
    {
        definition.multipleOrigins();
    }

    @Test
    @Override
    @Ignore
    public void defaultOrigin()
    {
        definition.defaultOrigin();
    }

    @Test
    @Override
    @Ignore
    public void defaultOriginMethodNotAllowed()
    {
        definition.defaultOriginMethodNotAllowed();
    }

    @Test
    @Override
    @Ignore
    public void exposeHeadersOnPublicResource()
    {
        definition.exposeHeadersOnPublicResource();
    }

    /**
     * From here to the end no wrapper is ignored, so every remaining definition method runs on
     * each test pass.
     */
    @Test
    @Override
    public void someOriginMatchesWhenOnlyWildcardConfigured()
    {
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
        definition.specificOriginTakesSpecificConfiguration();
    }

    @Test
    @Override
    public void simpleRequestWhenNotSupportedInWildcardOrigin()
    {
        definition.simpleRequestWhenNotSupportedInWildcardOrigin();
    }
}
