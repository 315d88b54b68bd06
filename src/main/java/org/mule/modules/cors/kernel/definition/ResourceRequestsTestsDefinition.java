/*
 * Defines CORS checks for actual (non-preflight) resource requests, run against whatever
 * environment is passed in. Most tests build request parameters from the attributes builder, run
 * them against one of the environment's endpoint configurations, and verify the response through a
 * fluent checker that only asserts when go() is called. Every environment method is forwarded to
 * the wrapped environment, so the only state held is that one reference, set at construction.
 */
package org.mule.modules.cors.kernel.definition;

import junit.framework.TestCase;

import org.mule.modules.cors.kernel.attributes.KernelTestAttributesBuilder;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.modules.cors.kernel.result.KernelTestResult;
import org.mule.modules.cors.kernel.tests.CorsKernelTestEnvironment;
import org.mule.modules.cors.kernel.tests.ResourceRequestsTests;
import org.mule.runtime.http.api.HttpConstants;

/**
 * Implements the environment interface by delegation, so a test body can call run, endpoint
 * factories and builders directly on this object.
 */
public class ResourceRequestsTestsDefinition<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint>
    implements CorsKernelTestEnvironment<Parameters, EndpointType>, ResourceRequestsTests
{

  /**
   * The content types below drive the POST tests. Multipart, text/plain and form-urlencoded are
   * expected to produce no expose headers. JSON is expected to expose x-forwarded-for.
   */
  public static final String APPLICATION_JSON = "application/json";
  public static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
  public static final String MULTIPART_FORM_DATA = "multipart/form-data";
  public static final String TEXT_PLAIN = "text/plain";

  /**
   * The x-allow-* names are sent as request headers. The x-forwarded-* names are what the
   * responses are expected to list as exposed headers.
   */
  public static final String X_ALLOW_ORIGIN = "x-allow-origin";
  public static final String X_ALLOW_SMTH_ELSE = "x-allow-smth-else";
  public static final String X_FORWARDED_FOR = "x-forwarded-for";
  public static final String X_FORWARDED_SMTH_ELSE = "x-forwarded-smth-else";

  /**
   * Source of every endpoint configuration, request builder and request execution used by the
   * tests.
   */
  private final CorsKernelTestEnvironment<Parameters, EndpointType> environment;

  public ResourceRequestsTestsDefinition(CorsKernelTestEnvironment<Parameters, EndpointType> environment)
  {
    this.environment = environment;
  }

  @Override
  public void noOrigin()
  {
    // Without an Origin header the request is not treated as CORS, so no CORS headers are
    // expected, yet the payload must still come through.
    Parameters parameters = resourceRequest().build();
    check(run(parameters))
        .noCORS()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void validOriginAndMethod()
  {
    // PUT from the configured origin is expected to have that exact origin echoed back with the
    // payload.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.PUT).build();
    KernelTestResult response = run(parameters);
    check(response)
        .origin(ORIGIN)
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void validOriginButCaseMismatches()
  {
    // Upper-casing the configured origin must make it fail to match: no CORS headers and no
    // payload. Origin comparison is therefore expected to be case-sensitive.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN.toUpperCase()).withMethod(HttpConstants.Method.PUT).build();
    KernelTestResult response = run(parameters);
    check(response)
        .noCORS()
        .noPayload()
        .go();
  }

  @Override
  public void allowCredentialsTest()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.PUT).build();
    // The allowCredentials endpoint is expected to add allow-credentials and expose
    // x-forwarded-for, on top of echoing the origin.
    KernelTestResult event = run(parameters, allowCredentials());
    check(event)
        .origin(ORIGIN)
        .allowCredentials()
        .exposeHeaders(X_FORWARDED_FOR)
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void allowCredentialsWithWildcardOriginTest()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.POST).build();
    // Even though the origin is configured as a wildcard, with credentials enabled the concrete
    // request origin is expected back rather than "*".
    KernelTestResult event = run(parameters, allowCredentialsWithWildcardOrigin());
    check(event)
        .origin(ORIGIN)
        .allowCredentials()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void allowCredentialsAndPublicResource()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.PUT).build();
    // Same expectation as the wildcard case: with credentials on a public resource, the specific
    // origin is echoed rather than "*".
    KernelTestResult event = run(parameters, allowCredentialsPublicResource());
    check(event)
        .origin(ORIGIN)
        .allowCredentials()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void simpleGetRequest()
  {
    // A plain GET from the configured origin is expected to carry no expose headers.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.GET).build();
    KernelTestResult response = run(parameters);
    check(response)
        .origin(ORIGIN)
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void complexGetRequest()
  {
    // Adding a custom request header on the default endpoint changes the expectation to exposing
    // x-forwarded-for.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.GET).withHeader("X-Custom-Header", "custom-value").build();
    KernelTestResult response = run(parameters);
    check(response)
        .origin(ORIGIN)
        .exposeHeaders(X_FORWARDED_FOR)
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void simplePostWithoutContentType()
  {
    // No content-type is sent, and the response is checked to carry none either.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.POST).build();
    KernelTestResult response = run(parameters);
    check(response)
        .missingHeader("content-type")
        .origin(ORIGIN)
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void simplePostRequestMultipart()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.POST).withHeader("content-type", MULTIPART_FORM_DATA).build();
    KernelTestResult response = run(parameters);
    check(response)
        .origin(ORIGIN)
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void simplePostRequestTextPlain()
  {
    // The header name is spelled with mixed case here and in the next two POST tests. The
    // expectations match the lowercase multipart case, so header-name lookup is expected to ignore
    // case.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.POST).withHeader("content-Type", TEXT_PLAIN).build();
    KernelTestResult response = run(parameters);
    check(response)
        .origin(ORIGIN)
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void simplePostRequestFormURLEncoded()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.POST).withHeader("conTENT-type", APPLICATION_X_WWW_FORM_URLENCODED).build();
    KernelTestResult response = run(parameters);
    check(response)
        .origin(ORIGIN)
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void complexPostWithJSON()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.POST).withHeader("CONTENt-typE", APPLICATION_JSON).build();
    // Unlike the other POSTs, this one runs against the allowCredentials endpoint.
    KernelTestResult response = run(parameters, allowCredentials());
    check(response)
        .origin(ORIGIN)
        .exposeHeaders(X_FORWARDED_FOR)
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void simpleHeadRequest()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.HEAD).build();
    // HEAD expectations are not fixed here. They are left to the environment's own assertion, run
    // against the basic endpoint.
    KernelTestResult response = run(parameters, basic());
    assertCorsHeadersOnSimpleHeadRequest(response);
  }

  @Override
  public void simpleRequestNotConfiguredOrigin()
  {
    // An origin not in the configuration is expected to be blocked entirely: no CORS headers and
    // no payload. The PUT variant below expects the same.
    Parameters parameters = resourceRequest().withOrigin("http://www.different-origin.com").withMethod(HttpConstants.Method.GET).build();
    KernelTestResult response = run(parameters);
    check(response)
        .noCORS()
        .noPayload()
        .go();
  }

  @Override
  public void complexRequestNotConfiguredOrigin()
  {
    Parameters parameters = resourceRequest().withOrigin("http://www.different-origin.com").withMethod(HttpConstants.Method.PUT).build();
    KernelTestResult response = run(parameters);
    check(response)
        .noCORS().noPayload()
        .go();
  }

  @Override
  public void simpleRequestToPublicResource()
  {
    Parameters parameters = resourceRequest().withOrigin("http://www.another-origin.com").withMethod(HttpConstants.Method.GET).build();
    // Contrast with the credentials case above: without credentials a public resource answers "*".
    KernelTestResult response = run(parameters, publicResource());
    check(response)
        .origin("*") // if I get a public resource and a specific origin is requested, I answer with *
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void publicResourceWithNoOriginHeader()
  {
    Parameters parameters = resourceRequest().withMethod(HttpConstants.Method.GET).build();
    // The payload is still required, even though no CORS headers are.
    KernelTestResult response = run(parameters, publicResource());
    check(response)
        .noCORS() // if no origin header is specified, it means it's not a cors request
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void complexRequestToPublicResource()
  {
    // A custom request header does not change the public-resource answer: still "*" and no expose
    // headers.
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.GET).withHeader("X-complex-header", "some-complex-value").build();
    KernelTestResult response = run(parameters, publicResource());
    check(response)
        .origin("*")
        .noExposeHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void complexRequestWhenWildcardInAllowHeaders()
  {
    Parameters parameters = resourceRequest().withOrigin(ORIGIN).withMethod(HttpConstants.Method.GET).withHeader("X-complex-header", "some-complex-value").build();
    // Calls the environment directly. This is equivalent to the delegating run and
    // withWildcardHeaders methods below.
    KernelTestResult response = environment.run(parameters, environment.withWildcardHeaders());
    check(response)
        .origin(ORIGIN)
        .statusCode(200)
        .noAllowMethods()
        .noAllowHeaders()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void someOriginMatchesWhenOnlyWildcardConfigured()
    {
        // Both wildcard configurations share one expectation. The multi-origin variant below
        // relies on the request origin not being one of its listed origins.
        checkSomeOriginMatchesOnWildcardConfiguration(wildcardOrigin());
    }

  @Override
  public void someOriginMatchesWhenMultiOriginWithWildcardConfigured()
    {
        checkSomeOriginMatchesOnWildcardConfiguration(multiOriginsAndWildcard());
    }

    /**
     * A PUT from an unlisted origin must be answered with "*" and status 200. The payload is not
     * checked here.
     */
    private void checkSomeOriginMatchesOnWildcardConfiguration(EndpointType endpoint)
    {
        Parameters parameters = resourceRequest().withOrigin(NOT_CONFIGURED_ORIGIN).withMethod(HttpConstants.Method.PUT).build();
        KernelTestResult response = run(parameters, endpoint);
        check(response)
            .origin("*")
            .statusCode(200)
            .noAllowHeaders()
            .go();
    }

  @Override
  public void invalidMethodForWildcardWhenOnlyWildcardConfigured()
    {
        invalidMethodForWildcardOriginOnMethod(wildcardOrigin());
    }

  @Override
  public void invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured()
    {
        invalidMethodForWildcardOriginOnMethod(multiOriginsAndWildcard());
    }

    /**
     * HEAD from an unlisted origin is still answered with "*" and no allow-* headers. No status
     * code is asserted.
     */
    private void invalidMethodForWildcardOriginOnMethod(EndpointType endpoint)
  {
    Parameters parameters = resourceRequest().withOrigin(NOT_CONFIGURED_ORIGIN).withMethod(HttpConstants.Method.HEAD).build();
    KernelTestResult response = run(parameters, endpoint);
    check(response)
        .origin("*")
        .noAllowHeaders()
        .noAllowMethods()
        .go();
  }

  @Override
  public void validRequestHeaderSubSetWhenOnlyWildcardConfigured()
    {
        wildcardValidRequestHeadersSubset(wildcardOrigin(), X_ALLOW_ORIGIN, X_FORWARDED_FOR);
    }

  @Override
  public void validRequestHeaderSubSetWhenMultiOriginAndWildcard()
    {
        wildcardValidRequestHeadersSubset(multiOriginsAndWildcard(), X_ALLOW_SMTH_ELSE, X_FORWARDED_FOR);
    }

    /**
     * allowedHeader is sent on the request and exposedHeader is expected back. For example,
     * wildcard-only sends x-allow-origin and multi-origin sends x-allow-smth-else, while both
     * expect x-forwarded-for exposed.
     */
    private void wildcardValidRequestHeadersSubset(EndpointType endpoint, String allowedHeader, String exposedHeader)
  {
    Parameters parameters = resourceRequest().withOrigin(NOT_CONFIGURED_ORIGIN).withMethod(HttpConstants.Method.PUT).withHeader(allowedHeader, "some-value-i-dont-care").build();
    KernelTestResult response = run(parameters, endpoint);
    check(response)
        .origin("*")
        .statusCode(200)
        .exposeHeaders(exposedHeader)
        .noAllowHeaders()
        .noAllowMethods()
        .payload(PAYLOAD)
        .go();
  }

  @Override
  public void specificOriginTakesSpecificConfiguration()
  {
    Parameters parameters = resourceRequest().withOrigin("http://www.no-origin-but-loops.com").withMethod(HttpConstants.Method.GET).withHeader(X_ALLOW_SMTH_ELSE, "some-value").build();
    // The multi-origin endpoint is expected to answer this listed origin with its own settings:
    // expose x-forwarded-smth-else, and no max-age or allow-* headers.
    KernelTestResult response = run(parameters, multiOriginsAndWildcard());
    check(response)
        .origin("http://www.no-origin-but-loops.com") // even though a wildcard is configured, this origin takes precedence
        .statusCode(200)
        .noMaxAge()
        .noAllowMethods()
        .noAllowHeaders()
        .exposeHeaders(X_FORWARDED_SMTH_ELSE)
        .go();
  }

  @Override
  public void simpleRequestWhenNotSupportedInWildcardOrigin()
  {
    Parameters parameters = resourceRequest().withOrigin(NOT_CONFIGURED_ORIGIN).withMethod(HttpConstants.Method.GET).build();
    // On an endpoint whose wildcard origin only lists GET, a GET from an unlisted origin gets "*"
    // and the payload.
    KernelTestResult response = run(parameters, wildcardOriginOnlyGets());
    check(response)
        .origin("*")
        .noAllowMethods()
        .noAllowHeaders()
        .payload(PAYLOAD)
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
    TestCase.fail("Should we be able to return the expose headers on a public resource? "
        + "Could that be configured from Platform? Perhaps, perhaps, perhaps...");
  }

  /**
   * Overridable hook that gives every test its request builder. By default it comes from the
   * environment.
   */
  protected KernelTestAttributesBuilder<Parameters> resourceRequest()
  {
    return attributesBuilder();
  }

  // delegate env

  @Override
  public KernelTestResult run(Parameters parameters, EndpointType endpoint)
  {
    // Only this two-argument run is declared here. The one-argument run calls above come from an
    // implemented interface.
    return environment.run(parameters, endpoint);
  }

  @Override
  public EndpointType basic()
  {
    // This and the following endpoint factories return the wrapped environment's configurations
    // unchanged.
    return environment.basic();
  }

  @Override
  public EndpointType withWildcardHeaders()
  {
    return environment.withWildcardHeaders();
  }

  @Override
  public EndpointType wildcardOrigin()
  {
    return environment.wildcardOrigin();
  }

  @Override
  public EndpointType wildcardOriginOnlyGets()
  {
    return environment.wildcardOriginOnlyGets();
  }

  @Override
  public EndpointType multiOriginsAndWildcard()
  {
    return environment.multiOriginsAndWildcard();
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
  public EndpointType allowCredentialsWithWildcardOrigin()
  {
    return environment.allowCredentialsWithWildcardOrigin();
  }

  @Override
  public EndpointType allowCredentialsPublicResource()
  {
    return environment.allowCredentialsPublicResource();
  }

  @Override
  public KernelTestAttributesBuilder<Parameters> attributesBuilder()
  {
    // Parameter construction is owned by the environment, so the concrete Parameters type matches
    // what its run accepts.
    return environment.attributesBuilder();
  }

  @Override
  public void assertCorsHeadersOnSimpleHeadRequest(KernelTestResult response)
  {
    // Forwarded so the HEAD test uses the environment-specific expectations.
    environment.assertCorsHeadersOnSimpleHeadRequest(response);
  }
}
