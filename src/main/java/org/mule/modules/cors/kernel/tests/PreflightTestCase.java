/*
 * Runs the runtime-independent CORS preflight scenarios under JUnit by forwarding each @Test
 * method to the same-named method of one PreflightTestsDefinition built around this instance.
 * Being abstract, it runs only through a concrete subclass. That subclass inherits every test and
 * supplies what CorsKernelTestEnvironment declares: run, the endpoint factories such as basic()
 * and publicResource(), attributesBuilder and the HEAD check. The definition reaches those through
 * the reference it holds. PreflightTests fixes the scenario names, and the @Override on each
 * method keeps this class and that interface aligned.
 */
package org.mule.modules.cors.kernel.tests;

import org.junit.Ignore;
import org.junit.Test;
import org.mule.modules.cors.kernel.definition.PreflightTestsDefinition;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.tck.junit4.AbstractMuleTestCase;

/**
 * CORS Runtime independent TestCase for preflight requests
 */
public abstract class PreflightTestCase<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint>
        extends AbstractMuleTestCase
        implements CorsKernelTestEnvironment<Parameters, EndpointType>, PreflightTests
{

    /**
     * Created in the field initializer with this as its environment, before any test body runs;
     * JUnit 4 builds a new test instance for each test method, so each test gets a fresh
     * definition and nothing it keeps carries over to the next test.
     */
    private final PreflightTestsDefinition definition = new PreflightTestsDefinition<>(this);

    @Test
    @Override
    public void noOrigin()
    {
        // Each test body is one delegation, so anything a scenario sends or asserts happens inside
        // the definition call; a scenario declared in PreflightTests runs here only once a
        // forwarding method carrying @Test exists.
        definition.noOrigin();
    }

    @Test
    @Override
    public void allowedMethodsOnPublicResource()
    {
        // Source order here does not set execution order: JUnit 4 orders test methods itself, so
        // no case may rely on another having run first.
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
    public void allowCredentialsWithWildcardOriginTest()
    {
        // This name also exists in ResourceRequestsTestCase, as do allowCredentialsTest and
        // noOrigin; shared names do not share code, since each suite builds its own definition.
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
    public void allowComplexMethod()
    {
        definition.allowComplexMethod();
    }

    @Test
    @Override
    public void allowSimpleMethod()
    {
        definition.allowSimpleMethod();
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
        //tests that an "exposeHeader" is not applied
        definition.exposeHeaderShouldNotBePartOfTheResponse();
    }

    @Test
    @Override
    public void invalidHeaderInList()
    {
        //tests that when sending invalid header headers, the preflight fails
        definition.invalidHeaderInList();
    }

    @Test
    @Override
    public void onlyOneMethodAllowed()
    {
        definition.onlyOneMethodAllowed();
    }

    @Ignore
    @Test
    @Override
    public void setVaryHeaderWhenPublicResourceAndAllowCredentials()
    {
        // @Ignore makes JUnit report this case as skipped without calling it; the forwarding call
        // stays in place, so removing the annotation is all it takes to run it again.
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


    @Override
    @Test
    public void noWilcardIfPreflightDoesntSendRequestHeaders()
    {
        definition.noWilcardIfPreflightDoesntSendRequestHeaders();
    }

    /**
     * Asterisk header when * allowed only
     */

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
        // Scenarios from here on come in pairs whose names end in OnlyWildcardConfigured and in
        // MultiOriginWithWildcardConfigured or MultiOriginAndWildcard; ResourceRequestsTestCase
        // declares the same names for three of these pairs.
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
        // The invalid-header subset pair, this case and its multi-origin twin below, is the one
        // wildcard pair with no same-named case in ResourceRequestsTestCase.
        definition.invalidRequestHeaderSubSetWhenOnlyWildcardConfigured();
    }

    /**
     * Wildcard origin when multi origin And * Origin allowed
     */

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

    /**
     * Explicit origin override's wildcard origin
     */

    @Test
    @Override
    public void specificOriginTakesSpecificConfiguration()
    {
        // Also declared in ResourceRequestsTestCase, but that class calls its own definition type,
        // so the two cases run independently.
        definition.specificOriginTakesSpecificConfiguration();
    }

}
