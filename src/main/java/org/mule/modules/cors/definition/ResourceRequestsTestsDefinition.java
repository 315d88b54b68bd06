/*
 * Defines the CORS checks for ordinary, non-preflight resource requests as reusable test bodies,
 * apart from how a request is actually sent. Each scenario builds request parameters through
 * resourceRequest(), runs them against an endpoint configuration, then asserts on the result with
 * a chained check(...)...go() call. Every environment-specific operation (building attributes,
 * choosing an endpoint configuration, executing a request, checking a HEAD response) is forwarded
 * to the environment given to the constructor. The same scenarios can therefore run against any
 * CorsKernelTestEnvironment implementation. Because the class implements both the environment
 * interface and the scenario interface, the scenario methods call the environment operations as if
 * they were its own.
 */
package org.mule.modules.cors.definition;

import static org.mule.runtime.http.api.HttpConstants.Method.GET;
import static org.mule.runtime.http.api.HttpConstants.Method.HEAD;
import static org.mule.runtime.http.api.HttpConstants.Method.POST;
import static org.mule.runtime.http.api.HttpConstants.Method.PUT;

import junit.framework.TestCase;

import org.mule.modules.cors.attributes.KernelTestAttributesBuilder;
import org.mule.modules.cors.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.query.KernelTestParameters;
import org.mule.modules.cors.result.KernelTestResult;
import org.mule.modules.cors.tests.CorsKernelTestEnvironment;
import org.mule.modules.cors.tests.ResourceRequestsTests;

/**
 * Parameters and EndpointType are carried through unchanged from the wrapped environment, so the
 * parameters built by attributesBuilder() and the endpoints returned by publicResource() and the
 * like are exactly the types that environment's run accepts.
 */
public class ResourceRequestsTestsDefinition<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint> implements
    CorsKernelTestEnvironment<Parameters, EndpointType>, ResourceRequestsTests
{

    /**
     * Delegate for every environment operation; each forwarding method below dereferences it
     * without a check, so it must be non-null for any scenario to run.
     */
    private final CorsKernelTestEnvironment<Parameters, EndpointType> environment;

    /**
     * The three form, multipart and plain-text media types below are the ones the POST scenarios
     * expect to be treated as simple (no expose headers); JSON is expected to make the request
     * complex.
     */
    public static final String APPLICATION_JSON = "application/json";
    public static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String TEXT_PLAIN = "text/plain";

    /**
     * Header name that scenarios expect in the expose-headers list whenever the request is complex
     * and the resource is not public.
     */
    public static final String X_FORWARDED_FOR = "x-forwarded-for";

    public ResourceRequestsTestsDefinition(CorsKernelTestEnvironment<Parameters, EndpointType> environment)
    {
        this.environment = environment;
    }

    @Override
    public void noOrigin()
    {
        // With no Origin header, the request is still served: the body comes back, only the CORS
        // response headers are absent.
        final Parameters parameters = resourceRequest().build();
        check(run(parameters))
            .noCORS()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void validOriginAndMethod()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(PUT)
            .build();
        // PUT is not a simple method, yet only the echoed origin and the body are asserted here;
        // the expose-headers list is left unchecked.
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void validOriginButCaseMismatches()
    {
        // Upper-casing the configured origin must cause rejection, so origin matching is expected
        // to be case-sensitive; a mismatch yields neither CORS headers nor the body.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com".toUpperCase())
            .withMethod(PUT)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .noCORS()
            .noPayload()
            .go();
    }

    @Override
    public void allowCredentialsTest()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(PUT)
            .build();
        // Unlike most scenarios, an endpoint configuration is passed explicitly; the
        // credentials-enabled endpoint must add the credentials header on top of the echoed origin
        // and exposed header.
        final KernelTestResult event = run(parameters, allowCredentials());
        check(event)
            .origin("http://www.the-origin-of-time.com")
            .allowCredentials()
            .exposeHeaders(X_FORWARDED_FOR)
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void allowCredentialsAndPublicResource()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(PUT)
            .build();
        // Even on a public resource, enabling credentials means the concrete origin is echoed
        // rather than "*"; the expose-headers list is not asserted in this case.
        final KernelTestResult event = run(parameters, allowCredentialsPublicResource());
        check(event)
            .origin("http://www.the-origin-of-time.com")
            .allowCredentials()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void simpleGetRequest()
    {
        // A GET with no custom headers counts as a simple request, so the response must carry the
        // origin but no expose-headers list.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(GET)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void complexGetRequest()
    {
        // Adding one custom header turns the same GET into a complex request, which flips the
        // expectation to an expose-headers list containing x-forwarded-for.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(GET)
            .withHeader("X-Custom-Header", "custom-value")
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .exposeHeaders(X_FORWARDED_FOR)
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void simplePostWithoutContentType()
    {
        // A POST with no content type is still simple; the check also asserts that the response
        // itself has no content-type header.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(POST)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .missingHeader("content-type")
            .origin("http://www.the-origin-of-time.com")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void simplePostRequestMultipart()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(POST)
            .withHeader("content-type", MULTIPART_FORM_DATA)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void simplePostRequestTextPlain()
    {
        // The header name is spelt with mixed case here and in the next two scenarios, so the
        // content-type lookup must ignore case for the request to be classified as simple.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(POST)
            .withHeader("content-Type", TEXT_PLAIN)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void simplePostRequestFormURLEncoded()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(POST)
            .withHeader("conTENT-type", APPLICATION_X_WWW_FORM_URLENCODED)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void complexPostWithJSON()
    {
        // JSON is not one of the three simple media types, so this POST is expected to be complex
        // and to expose x-forwarded-for, again with an irregularly cased header name.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(POST)
            .withHeader("CONTENt-typE", APPLICATION_JSON)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .origin("http://www.the-origin-of-time.com")
            .exposeHeaders(X_FORWARDED_FOR)
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void simpleHeadRequest()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(HEAD)
            .build();
        // HEAD responses carry no body under HTTP, so the usual payload check does not apply and
        // the whole assertion is left to the environment.
        final KernelTestResult response = run(parameters);
        assertCorsHeadersOnSimpleHeadRequest(response);
    }

    @Override
    public void simpleRequestNotConfiguredOrigin()
    {
        // An origin absent from the configuration is rejected even for a simple GET: no CORS
        // headers and no body. The next scenario shows the same outcome for a PUT.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.different-origin.com")
            .withMethod(GET)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .noCORS()
            .noPayload()
            .go();
    }

    @Override
    public void complexRequestNotConfiguredOrigin()
    {
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.different-origin.com")
            .withMethod(PUT)
            .build();
        final KernelTestResult response = run(parameters);
        check(response)
            .noCORS()
            .noPayload()
            .go();
    }

    @Override
    public void simpleRequestToPublicResource()
    {
        // A public resource accepts an origin that other scenarios treat as unconfigured and
        // answers with the wildcard "*" rather than echoing it.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.another-origin.com")
            .withMethod(GET)
            .build();
        final KernelTestResult response = run(parameters, publicResource());
        check(response)
            .origin("*")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void publicResourceWithNoOriginHeader()
    {
        // With no Origin header, a public resource behaves like a private one: body returned, no
        // CORS headers, and in particular no wildcard.
        final Parameters parameters = resourceRequest()
            .withMethod(GET)
            .build();
        final KernelTestResult response = run(parameters, publicResource());
        check(response)
            .noCORS()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void complexRequestToPublicResource()
    {
        // A custom header would make this request complex on a private resource, but on a public
        // one the expectation stays "*" with no expose-headers list.
        final Parameters parameters = resourceRequest()
            .withOrigin("http://www.the-origin-of-time.com")
            .withMethod(GET)
            .withHeader("X-complex-header", "some-complex-value")
            .build();
        final KernelTestResult response = run(parameters, publicResource());
        check(response)
            .origin("*")
            .noExposeHeaders()
            .payload("My name is Maximus Decimus Meridius, commander of the Armies of the North, General of the Felix Legions and loyal servant to the true emperor, Marcus Aurelius. Father to a murdered son, husband to a murdered wife. And I will have my vengeance, in this life or the next")
            .go();
    }

    @Override
    public void multipleOrigins()
    {
        TestCase.fail("Implement");
    }

    @Override
    public void defaultOrigin()
    {
        TestCase.fail("TODO We are not sure if we should add this functionality or not");
    }

    @Override
    public void defaultOriginMethodNotAllowed()
    {
        TestCase.fail("TODO We are not sure if we should add this functionality or not");
    }

    @Override
    public void exposeHeadersOnPublicResource()
    {
        TestCase.fail("Should we be able to return the expose headers on a public resource? Could that be configured from Platform? Perhaps, perhaps, perhaps...");
    }

    /**
     * Single entry point the scenarios use to start building a request; it currently forwards to
     * attributesBuilder(), and being protected it lets a subclass preset shared attributes for
     * every scenario.
     */
    protected KernelTestAttributesBuilder<Parameters> resourceRequest()
    {
        return attributesBuilder();
    }

    /**
     * Endpoint-explicit run overload; the scenarios call it directly only when they need a
     * non-default configuration such as publicResource() or allowCredentials().
     */
    @Override
    public KernelTestResult run(final Parameters parameters, final EndpointType endpoint)
    {
        return environment.run(parameters, endpoint);
    }

    /**
     * The four endpoint accessors return configurations owned by the environment; this class
     * neither caches nor alters them, so each call reflects whatever the environment returns at
     * that moment.
     */
    @Override
    public EndpointType basic()
    {
        return environment.basic();
    }

    @Override
    public EndpointType publicResource()
    {
        return environment.publicResource();
    }

    @Override
    public EndpointType allowCredentials()
    {
        return environment.allowCredentials();
    }

    @Override
    public EndpointType allowCredentialsPublicResource()
    {
        return environment.allowCredentialsPublicResource();
    }

    /**
     * Every request built by the scenarios starts here, so parameter construction is entirely the
     * environment's choice.
     */
    @Override
    public KernelTestAttributesBuilder<Parameters> attributesBuilder()
    {
        return environment.attributesBuilder();
    }

    /**
     * Kept with the environment because the expected headers on a body-less HEAD response can
     * differ by environment; the scenario only supplies the result.
     */
    @Override
    public void assertCorsHeadersOnSimpleHeadRequest(final KernelTestResult response)
    {
        environment.assertCorsHeadersOnSimpleHeadRequest(response);
    }

}
