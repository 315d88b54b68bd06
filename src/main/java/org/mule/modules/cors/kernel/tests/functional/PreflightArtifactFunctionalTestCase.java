/*
 * Runs a fixed set of CORS preflight checks as JUnit 4 tests inside a Mule artifact started by
 * MuleArtifactFunctionalTestCase. Every test method forwards to the method of the same name on a
 * PreflightTestsDefinition, which holds the test logic and is built around this object as its
 * CorsKernelTestEnvironment. Concrete subclasses choose the Parameters and EndpointType types and
 * supply the environment's members, so one body of checks can run against different setups. One
 * check is marked @Ignore, so JUnit skips it.
 */
package org.mule.modules.cors.kernel.tests.functional;

import org.junit.Ignore;
import org.junit.Test;
import org.mule.functional.junit4.MuleArtifactFunctionalTestCase;
import org.mule.modules.cors.kernel.definition.PreflightTestsDefinition;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.modules.cors.kernel.tests.CorsKernelTestEnvironment;
import org.mule.modules.cors.kernel.tests.PreflightTests;

/**
 * The two type parameters go only into CorsKernelTestEnvironment, and this class never uses them
 * itself. Because the class is abstract, it does not have to implement CorsKernelTestEnvironment.
 * A concrete subclass must implement it, and must also implement any PreflightTests method that
 * gets no wrapper here.
 */
public abstract class PreflightArtifactFunctionalTestCase<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint> extends
                                                                                                    MuleArtifactFunctionalTestCase
                                                                                                    implements
                                                                                                    CorsKernelTestEnvironment<Parameters, EndpointType>,
                                                                                                    PreflightTests
{

    /**
     * JUnit 4 builds a new test-class instance for each test method, so each test gets a fresh
     * definition and nothing held in it carries over between tests.
     */
    private final PreflightTestsDefinition definition;

    public PreflightArtifactFunctionalTestCase()
    {
        // The definition is handed this object while the constructor is still running, before any
        // subclass constructor body or field initializer has run. Subclass state that the
        // environment relies on is therefore only set by the time a test method is called, not
        // while the definition is being built.
        definition = new PreflightTestsDefinition<>(this);
    }

    @Test
    @Override
    public void noOrigin()
    {
        definition.noOrigin();
    }

    @Test
    @Override
    public void invalidOrigin()
    {
        definition.invalidOrigin();
    }

    @Test
    @Override
    public void noRequestMethod()
    {
        definition.noRequestMethod();
    }

    @Test
    @Override
    public void noRequestHeaders()
    {
        definition.noRequestHeaders();
    }

    /**
     * JUnit 4 does not promise a meaningful order for test methods, so none of these wrappers may
     * depend on an earlier test having run first.
     */
    @Test
    @Override
    public void requestMethodCheckIsCaseSensitive()
    {
        definition.requestMethodCheckIsCaseSensitive();
    }

    @Test
    @Override
    public void invalidRequestMethod()
    {
        definition.invalidRequestMethod();
    }

    @Test
    @Override
    public void validRequestHeader()
    {
        definition.validRequestHeader();
    }

    @Test
    @Override
    public void caseInsensitiveRequestHeader()
    {
        definition.caseInsensitiveRequestHeader();
    }

    @Test
    @Override
    public void multipleRequestHeaders()
    {
        definition.multipleRequestHeaders();
    }

    @Test
    @Override
    public void multipleRequestHeadersWithoutSpaces()
    {
        definition.multipleRequestHeadersWithoutSpaces();
    }

    @Test
    @Override
    public void invalidRequestHeader()
    {
        definition.invalidRequestHeader();
    }

    @Test
    @Override
    public void invalidRequestHeaderInList()
    {
        definition.invalidRequestHeaderInList();
    }

    @Test
    @Override
    public void invalidRequestHeaderInListDifferentOrder()
    {
        definition.invalidRequestHeaderInListDifferentOrder();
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
    public void allowCredentialsOnPublicResource()
    {
        definition.allowCredentialsOnPublicResource();
    }

    @Test
    @Override
    public void allowedMethodsOnPublicResource()
    {
        definition.allowedMethodsOnPublicResource();
    }

    @Test
    @Override
    public void allowedMethodsAndHeadersOnPublicResource()
    {
        definition.allowedMethodsAndHeadersOnPublicResource();
    }

    @Test
    @Override
    public void accessControlMaxAge()
    {
        definition.accessControlMaxAge();
    }

    @Test
    @Override
    public void noMaxAgeOnPublicResource()
    {
        definition.noMaxAgeOnPublicResource();
    }

    @Test
    @Override
    public void noMaxAgeOnPublicResourceWithAllowCredentials()
    {
        definition.noMaxAgeOnPublicResourceWithAllowCredentials();
    }

    @Test
    @Override
    public void allowSimpleMethod()
    {
        definition.allowSimpleMethod();
    }

    @Test
    @Override
    public void allowComplexMethod()
    {
        definition.allowComplexMethod();
    }

    @Test
    @Override
    public void allowHeaderWithSingleHeaderSent()
    {
        definition.allowHeaderWithSingleHeaderSent();
    }

    @Test
    @Override
    public void allowHeadersWithMultipleHeadersSent()
    {
        definition.allowHeadersWithMultipleHeadersSent();
    }

    @Test
    @Override
    public void allowCredentialsDoesNotAffectAllowHeaders()
    {
        definition.allowCredentialsDoesNotAffectAllowHeaders();
    }

    @Test
    @Override
    public void publicResourceShouldExposeSameHeadersAndMethodAsSent()
    {
        definition.publicResourceShouldExposeSameHeadersAndMethodAsSent();
    }

    @Test
    @Override
    public void publicResourceAllowCredentialsShouldExposeSameHeadersAndMethodAsSent()
    {
        definition.publicResourceAllowCredentialsShouldExposeSameHeadersAndMethodAsSent();
    }

    @Test
    @Override
    public void exposeHeaderShouldNotBePartOfTheResponse()
    {
        definition.exposeHeaderShouldNotBePartOfTheResponse();
    }

    @Test
    @Override
    public void invalidHeaderInList()
    {
        definition.invalidHeaderInList();
    }

    @Test
    @Override
    public void onlyOneMethodAllowed()
    {
        definition.onlyOneMethodAllowed();
    }

    @Test
    @Override
    @Ignore
    public void setVaryHeaderWhenPublicResourceAndAllowCredentials()
    {
        definition.setVaryHeaderWhenPublicResourceAndAllowCredentials();
    }

    @Test
    @Override
    public void preflightStatusCode()
    {
        definition.preflightStatusCode();
    }

    @Test
    @Override
    public void allowWildcardInAllowHeadersPut()
    {
        definition.allowWildcardInAllowHeadersPut();
    }

    @Test
    @Override
    public void allowHeaderWithWildcardButAllowMethodsFails()
    {
        definition.allowHeaderWithWildcardButAllowMethodsFails();
    }

    @Test
    @Override
    public void noWilcardIfPreflightDoesntSendRequestHeaders()
    {
        definition.noWilcardIfPreflightDoesntSendRequestHeaders();
    }

    @Test
    @Override
    public void asteriskHeaderKeyIsTreatedTheSameAsOtherHeaders()
    {
        definition.asteriskHeaderKeyIsTreatedTheSameAsOtherHeaders();
    }

    @Test
    @Override
    public void asteriskWithOtherHeadersAreTreatedAllTheSame()
    {
        definition.asteriskWithOtherHeadersAreTreatedAllTheSame();
    }

    @Test
    @Override
    public void asteriskHeaderWhenNoWildcardConfigured()
    {
        definition.asteriskHeaderWhenNoWildcardConfigured();
    }

    @Test
    @Override
    public void someOriginMatchesWhenOnlyWildcardConfigured()
    {
        definition.someOriginMatchesWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void invalidMethodForWildcardWhenOnlyWildcardConfigured()
    {
        definition.invalidMethodForWildcardWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void validRequestHeaderSubSetWhenOnlyWildcardConfigured()
    {
        definition.validRequestHeaderSubSetWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void invalidRequestHeaderSubSetWhenOnlyWildcardConfigured()
    {
        definition.invalidRequestHeaderSubSetWhenOnlyWildcardConfigured();
    }

    @Test
    @Override
    public void someOriginMatchesWhenMultiOriginWithWildcardConfigured()
    {
        definition.someOriginMatchesWhenMultiOriginWithWildcardConfigured();
    }

    @Test
    @Override
    public void invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured()
    {
        definition.invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured();
    }

    @Test
    @Override
    public void validRequestHeaderSubSetWhenMultiOriginAndWildcard()
    {
        definition.validRequestHeaderSubSetWhenMultiOriginAndWildcard();
    }

    @Test
    @Override
    public void invalidRequestHeaderSubSetWhenMultiOriginAndWildcard()
    {
        definition.invalidRequestHeaderSubSetWhenMultiOriginAndWildcard();
    }

    @Test
    @Override
    public void specificOriginTakesSpecificConfiguration()
    {
        definition.specificOriginTakesSpecificConfiguration();
    }
}
