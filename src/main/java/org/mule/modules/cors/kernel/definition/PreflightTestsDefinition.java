/*
 * Each test builds an OPTIONS request through preflightRequest() and runs it against one of the
 * environment's endpoints. The result is then checked through a ResponseChecker chain ending in
 * go(). Every test follows the same order: build the parameters, run them, assert. A blocked
 * preflight is expected to carry no CORS headers at all. An allowed one is expected to carry the
 * allow-origin value plus the method, header, credential and max-age values its endpoint implies.
 * The wrapped environment is the only state, and every endpoint, builder and run call is forwarded
 * to it.
 */
package org.mule.modules.cors.kernel.definition;

import junit.framework.TestCase;

import org.mule.modules.cors.kernel.attributes.KernelTestAttributesBuilder;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;
import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.modules.cors.kernel.result.KernelTestResult;
import org.mule.modules.cors.kernel.tests.CorsKernelTestEnvironment;
import org.mule.modules.cors.kernel.tests.PreflightTests;
import org.mule.runtime.http.api.HttpConstants;

/**
 * Runs the preflight (OPTIONS) test cases against whatever environment is supplied. Endpoint and
 * builder lookups are forwarded to it, so one set of expectations covers every environment.
 */
public class PreflightTestsDefinition<Parameters extends KernelTestParameters, EndpointType extends KernelTestEndpoint>
    implements CorsKernelTestEnvironment<Parameters, EndpointType>, PreflightTests
{

  /**
   * The headers with which a preflight asks for the method and headers of the actual request.
   */
  public static final String ACCESS_CONTROL_REQUEST_METHOD = "Access-Control-Request-Method";
  /**
   * Its value is a comma-separated list; the tests send it both with ", " and with "," between
   * names.
   */
  public static final String ACCESS_CONTROL_REQUEST_HEADERS = "Access-Control-Request-Headers";

  /**
   * Lowercase on purpose: the allowed-headers checks expect these names back exactly as they were
   * sent.
   */
  public static final String X_YET_ANOTHER_VALID_HEADER = "x-yet-another-valid-header";
  public static final String X_ALLOW_SMTH_ELSE = "x-allow-smth-else";

  /**
   * Holds no per-test state of its own; every test relies only on what this returns.
   */
  private final CorsKernelTestEnvironment<Parameters, EndpointType> environment;

  public PreflightTestsDefinition(CorsKernelTestEnvironment<Parameters, EndpointType> environment)
  {
    this.environment = environment;
  }

  @Override
  public void noOrigin()
  {
    // A requested method with no Origin header is blocked, even though basic() allows PUT for
    // ORIGIN.
    Parameters parameters = preflightRequest().withHeader(ACCESS_CONTROL_REQUEST_METHOD, "PUT").build();
    checkBlocked(parameters, basic());
  }

  @Override
  public void invalidOrigin()
  {
    checkBlocked(preflightRequest(INEXISTENT_ORIGIN, "PUT").build(), basic());
  }

  @Override
  public void noRequestMethod()
  {
    // An Origin without Access-Control-Request-Method is blocked, not answered as a preflight.
    checkBlocked(preflightRequest().withOrigin(ORIGIN).build(), basic());
  }

  @Override
  public void noRequestHeaders()
  {
    // When no request headers are asked for, the method list is still sent but no allow-headers
    // header is.
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), basic());
    check(response)
        .origin(ORIGIN)
        .allowMethods("PUT", "GET")
        .noAllowHeaders()
        .go();
  }

  @Override
  public void requestMethodCheckIsCaseSensitive()
  {
    // Method matching is exact: "put" is blocked while "PUT" is allowed on the same endpoint.
    checkBlocked(preflightRequest(ORIGIN, "put").build(), basic());
  }

  @Override
  public void invalidRequestMethod()
  {
    // POST is outside basic()'s configured PUT and GET, so the whole preflight is blocked.
    checkBlocked(preflightRequest(ORIGIN, "POST").build(), basic());
  }

  @Override
  public void validRequestHeader()
  {
    checkAllowedHeaders(basic(), X_ALLOW_ORIGIN, X_ALLOW_ORIGIN);
  }

  @Override
  public void caseInsensitiveRequestHeader()
  {
    // The header is allowed ignoring case, and echoed as it was sent.
    checkAllowedHeaders(basic(), "X-ALLOW-ORIGIN", "X-ALLOW-ORIGIN");
  }

  @Override
  public void multipleRequestHeaders()
  {
    // ResponseChecker splits and trims the answer, so the test holds whether the kernel echoes ",
    // " or "," between names.
    checkAllowedHeaders(basic(), "x-allow-origin, x-yet-another-valid-header", X_ALLOW_ORIGIN, X_YET_ANOTHER_VALID_HEADER);
  }

  @Override
  public void multipleRequestHeadersWithoutSpaces()
  {
    checkAllowedHeaders(basic(), "x-allow-origin,x-yet-another-valid-header", X_ALLOW_ORIGIN, X_YET_ANOTHER_VALID_HEADER);
  }

  @Override
  public void invalidRequestHeader()
  {
    checkBlockedHeaders(basic(), ORIGIN, "x-not-allowed");
  }

  @Override
  public void invalidRequestHeaderInList()
  {
    // A single header that is not allowed blocks the whole preflight, whatever its place in the
    // list; the next test moves it to the front.
    checkBlockedHeaders(basic(), ORIGIN, "x-allow-origin, x-not-allowed, x-yet-another-valid-header");
  }

  @Override
  public void invalidRequestHeaderInListDifferentOrder()
  {
    checkBlockedHeaders(basic(), ORIGIN, "x-not-allowed, x-yet-another-valid-header, x-allow-origin");
  }

  @Override
  public void allowCredentialsTest()
  {
    // A blocked origin gets no CORS headers, and so no Access-Control-Allow-Credentials either.
    checkBlocked(preflightRequest(INEXISTENT_ORIGIN, "PUT").build(), allowCredentials());
  }

  @Override
  public void allowCredentialsWithWildcardOriginTest()
  {
    // With credentials the sender is echoed, never "*".
    KernelTestResult response = run(preflightRequest(ORIGIN, "POST").build(), allowCredentialsWithWildcardOrigin());
    check(response)
        .origin(ORIGIN)
        .allowCredentials()
        .go();
  }

  @Override
  public void allowCredentialsOnPublicResource()
  {
    // Allowing credentials on a public resource turns the allow-origin value from "*" into the
    // sender's origin.
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), allowCredentialsPublicResource());
    check(response)
        .origin(ORIGIN)
        .allowCredentials()
        .go();
  }

  @Override
  public void allowedMethodsOnPublicResource()
  {
    KernelTestResult response = run(preflightRequest(ANOTHER_ORIGIN, "PUT").build(), publicResource());
    // A public resource answers "*" and lists only the requested PUT, not a configured method set.
    check(response)
        .origin("*")
        .allowMethods("PUT")
        .go();
  }

  @Override
  public void allowedMethodsAndHeadersOnPublicResource()
  {
    Parameters parameters = preflightRequest(ANOTHER_ORIGIN, "PUT").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, "x-allow-origin, x-custom-header").build();
    // "x-custom-header" is echoed too, because a public resource allows whatever headers are
    // requested.
    check(run(parameters, publicResource()))
        .origin("*")
        .allowMethods("PUT")
        .allowHeaders(X_ALLOW_ORIGIN, "x-custom-header")
        .go();
  }

  @Override
  public void accessControlMaxAge()
  {
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), basic());
    // The 30 comes from basic()'s configuration.
    check(response)
        .origin(ORIGIN)
        .maxAge(30)
        .go();
  }

  @Override
  public void noMaxAgeOnPublicResource()
  {
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), publicResource());
    // ORIGIN is sent, but a public resource answers "*" and sends no max age.
    check(response)
        .origin("*")
        .noMaxAge()
        .go();
  }

  @Override
  public void noMaxAgeOnPublicResourceWithAllowCredentials()
  {
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), allowCredentialsPublicResource());
    // Credentials switch the origin to the echoed sender, yet max age is still left out.
    check(response)
        .origin(ORIGIN)
        .allowCredentials()
        .noMaxAge()
        .go();
  }

  @Override
  public void allowComplexMethod()
  {
    checkAllowedMethod("PUT");
  }

  @Override
  public void allowSimpleMethod()
  {
    checkAllowedMethod("GET");
  }

  /**
   * The configured methods are listed whichever of them is asked for.
   */
  private void checkAllowedMethod(String requestMethod)
  {
    // Both configured methods are listed whichever one was requested, unlike a public resource,
    // which echoes only the requested method.
    KernelTestResult response = run(preflightRequest(ORIGIN, requestMethod).build(), basic());
    check(response)
        .origin(ORIGIN)
        .allowMethods("PUT", "GET")
        .go();
  }

  @Override
  public void allowHeaderWithSingleHeaderSent()
  {
    checkAllowedHeaders(basic(), X_YET_ANOTHER_VALID_HEADER, X_YET_ANOTHER_VALID_HEADER);
  }

  @Override
  public void allowHeadersWithMultipleHeadersSent()
  {
    // "content-type" must be echoed as well, alongside the configured custom header.
    checkAllowedHeaders(basic(), "content-type, x-allow-origin", "content-type", X_ALLOW_ORIGIN);
  }

  @Override
  public void allowCredentialsDoesNotAffectAllowHeaders()
  {
    Parameters parameters = preflightRequest(ORIGIN, "PUT").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, X_ALLOW_ORIGIN).build();
    // Adding credentials leaves the allowed-header echo unchanged.
    check(run(parameters, allowCredentials()))
        .origin(ORIGIN)
        .allowCredentials()
        .allowHeaders(X_ALLOW_ORIGIN)
        .go();
  }

  @Override
  public void publicResourceShouldExposeSameHeadersAndMethodAsSent()
  {
    check(run(publicResourceRequest(), publicResource()))
        .origin("*")
        .allowMethods("PUT")
        .allowHeaders("x-custom-1", "x-custom-2")
        .go();
  }

  @Override
  public void publicResourceAllowCredentialsShouldExposeSameHeadersAndMethodAsSent()
  {
    // Here the echoed origin is ANOTHER_ORIGIN, the sender, instead of "*".
    check(run(publicResourceRequest(), allowCredentialsPublicResource()))
        .origin(ANOTHER_ORIGIN)
        .allowCredentials()
        .allowMethods("PUT")
        .allowHeaders("x-custom-1", "x-custom-2")
        .go();
  }

  /**
   * A public resource echoes whatever method and headers the preflight asks for.
   */
  private Parameters publicResourceRequest()
  {
    return preflightRequest(ANOTHER_ORIGIN, "PUT").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, "x-custom-1, x-custom-2").build();
  }

  @Override
  public void exposeHeaderShouldNotBePartOfTheResponse()
  {
    // The configured expose header belongs to actual requests only.
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), basic());
    check(response)
        .origin(ORIGIN)
        .noExposeHeaders()
        .go();
  }

  @Override
  public void invalidHeaderInList()
  {
    checkBlockedHeaders(basic(), ORIGIN, "x-allow-origin, x-invalid-header");
  }

  @Override
  public void onlyOneMethodAllowed()
  {
    // "PUT, GET" is taken as one method name, not a list, so it matches nothing and is blocked.
    checkBlocked(preflightRequest(ORIGIN, "PUT, GET").build(), basic());
  }

  @Override
  public void setVaryHeaderWhenPublicResourceAndAllowCredentials()
  {
    TestCase.fail("The kernel sets no Vary header when a public resource allows credentials");
  }

  @Override
  public void preflightStatusCode()
  {
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), basic());
    // An allowed preflight must answer 200.
    check(response)
        .origin(ORIGIN)
        .statusCode(200)
        .go();
  }

  @Override
  public void allowWildcardInAllowHeadersPut()
  {
    // With wildcard headers configured, a header named nowhere in the configuration is allowed and
    // echoed.
    checkAllowedHeaders(withWildcardHeaders(), "x-any-header", "x-any-header");
  }

  @Override
  public void allowHeaderWithWildcardButAllowMethodsFails()
  {
    // Wildcard headers do not loosen the method check: DELETE is still blocked.
    Parameters parameters = preflightRequest(ORIGIN, "DELETE").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, "x-any-header").build();
    checkBlocked(parameters, withWildcardHeaders());
  }

  @Override
  public void noWilcardIfPreflightDoesntSendRequestHeaders()
  {
    // Without requested headers, no allow-headers header is sent at all, so "*" is never emitted
    // on its own.
    KernelTestResult response = run(preflightRequest(ORIGIN, "PUT").build(), withWildcardHeaders());
    check(response)
        .origin(ORIGIN)
        .noAllowHeaders()
        .go();
  }

  @Override
  public void asteriskHeaderKeyIsTreatedTheSameAsOtherHeaders()
  {
    // A literal "*" request header is echoed like any other name rather than read as a wildcard.
    checkAllowedHeaders(withWildcardHeaders(), "*", "*");
  }

  @Override
  public void asteriskWithOtherHeadersAreTreatedAllTheSame()
  {
    checkAllowedHeaders(withWildcardHeaders(), "*, x-allow-origin", "*", X_ALLOW_ORIGIN);
  }

  @Override
  public void asteriskHeaderWhenNoWildcardConfigured()
  {
    // basic() has no wildcard headers, so "*" is just an unknown header name and blocks the
    // preflight.
    checkBlockedHeaders(basic(), ORIGIN, "*");
  }

  @Override
  public void someOriginMatchesWhenOnlyWildcardConfigured()
  {
    // The wildcard-only configuration allows PUT, GET and POST; the wildcard entry of the
    // multi-origin one allows PUT and POST.
    checkSomeOriginMatchesOnWildcardConfiguration(wildcardOrigin(), "PUT", "GET", "POST");
  }

  @Override
  public void someOriginMatchesWhenMultiOriginWithWildcardConfigured()
  {
    checkSomeOriginMatchesOnWildcardConfiguration(multiOriginsAndWildcard(), "PUT", "POST");
  }

  /**
   * The origin matches no named entry, so the wildcard's methods and max age apply.
   */
  private void checkSomeOriginMatchesOnWildcardConfiguration(EndpointType endpoint, String... allowedMethods)
  {
    // NOT_CONFIGURED_ORIGIN falls to the wildcard entry, so the answer is "*" with its max age of
    // 30.
    KernelTestResult response = run(preflightRequest(NOT_CONFIGURED_ORIGIN, "PUT").build(), endpoint);
    check(response)
        .origin("*")
        .allowMethods(allowedMethods)
        .maxAge(30)
        .go();
  }

  @Override
  public void invalidMethodForWildcardWhenOnlyWildcardConfigured()
  {
    // DELETE is not among the wildcard entry's methods.
    checkBlocked(preflightRequest(NOT_CONFIGURED_ORIGIN, "DELETE").build(), wildcardOrigin());
  }

  @Override
  public void invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured()
  {
    // Only the named origins allow GET.
    checkBlocked(preflightRequest(NOT_CONFIGURED_ORIGIN, "GET").build(), multiOriginsAndWildcard());
  }

  @Override
  public void validRequestHeaderSubSetWhenOnlyWildcardConfigured()
  {
    checkWildcardValidRequestHeader(wildcardOrigin());
  }

  @Override
  public void validRequestHeaderSubSetWhenMultiOriginAndWildcard()
  {
    checkWildcardValidRequestHeader(multiOriginsAndWildcard());
  }

  private void checkWildcardValidRequestHeader(EndpointType endpoint)
  {
    // x-allow-origin is within the wildcard entry's allowed headers, so it is echoed under "*".
    Parameters parameters = preflightRequest(NOT_CONFIGURED_ORIGIN, "PUT").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, X_ALLOW_ORIGIN).build();
    check(run(parameters, endpoint))
        .origin("*")
        .allowHeaders(X_ALLOW_ORIGIN)
        .go();
  }

  @Override
  public void invalidRequestHeaderSubSetWhenOnlyWildcardConfigured()
  {
    // x-allow-smth-else is outside the wildcard entry's headers, which blocks the whole list,
    // including the allowed x-allow-origin.
    checkBlockedHeaders(wildcardOrigin(), NOT_CONFIGURED_ORIGIN, "x-allow-origin, x-allow-smth-else");
  }

  @Override
  public void invalidRequestHeaderSubSetWhenMultiOriginAndWildcard()
  {
    // Only the named origins allow this header.
    checkBlockedHeaders(multiOriginsAndWildcard(), NOT_CONFIGURED_ORIGIN, X_ALLOW_SMTH_ELSE);
  }

  @Override
  public void specificOriginTakesSpecificConfiguration()
  {
    // This origin has its own entry in the multi-origin configuration, which wins over the wildcard.
    Parameters parameters = preflightRequest("http://www.no-origin-but-loops.com", "GET").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, X_ALLOW_SMTH_ELSE).build();
    // The named entry's own max age, 10, replaces the wildcard's 30, and its origin is echoed
    // instead of "*".
    check(run(parameters, multiOriginsAndWildcard()))
        .origin("http://www.no-origin-but-loops.com")
        .allowMethods("GET")
        .allowHeaders(X_ALLOW_SMTH_ELSE)
        .maxAge(10)
        .go();
  }

  /**
   * A preflight from ORIGIN for PUT with the given request headers is allowed, and the allowed
   * headers echo them.
   */
  private void checkAllowedHeaders(EndpointType endpoint, String requestHeaders, String... allowedHeaders)
  {
    // The origin and the method are fixed to ORIGIN and PUT, so only the header lists vary between
    // callers.
    Parameters parameters = preflightRequest(ORIGIN, "PUT").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, requestHeaders).build();
    check(run(parameters, endpoint))
        .origin(ORIGIN)
        .allowHeaders(allowedHeaders)
        .go();
  }

  /**
   * A preflight for PUT with the given request headers is blocked.
   */
  private void checkBlockedHeaders(EndpointType endpoint, String origin, String requestHeaders)
  {
    // The origin is a parameter so that the wildcard cases can send NOT_CONFIGURED_ORIGIN.
    checkBlocked(preflightRequest(origin, "PUT").withHeader(ACCESS_CONTROL_REQUEST_HEADERS, requestHeaders).build(), endpoint);
  }

  private void checkBlocked(Parameters parameters, EndpointType endpoint)
  {
    // Only the absence of CORS headers is checked; status code and payload are left unconstrained.
    check(run(parameters, endpoint))
        .noCORS()
        .go();
  }

  private KernelTestAttributesBuilder<Parameters> preflightRequest(String origin, String requestMethod)
  {
    // The requested method travels in the Access-Control-Request-Method header, while the HTTP
    // method stays OPTIONS.
    return preflightRequest().withOrigin(origin).withHeader(ACCESS_CONTROL_REQUEST_METHOD, requestMethod);
  }

  /**
   * Every test builds its request through this, so a subclass can override it to change the
   * request defaults for all tests at once.
   */
  protected KernelTestAttributesBuilder<Parameters> preflightRequest()
  {
    // OPTIONS is set here once, so no single test can send a preflight with another HTTP method.
    return attributesBuilder().withMethod(HttpConstants.Method.OPTIONS);
  }

  // delegate env

  @Override
  public KernelTestResult run(Parameters parameters, EndpointType endpoint)
  {
    return environment.run(parameters, endpoint);
  }

  @Override
  public EndpointType basic()
  {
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
    // Each preflightRequest() call asks for a builder here, and MultiMap.put appends, so tests
    // need a builder that carries no headers from an earlier request.
    return environment.attributesBuilder();
  }

  @Override
  public void assertCorsHeadersOnSimpleHeadRequest(KernelTestResult response)
  {
    environment.assertCorsHeadersOnSimpleHeadRequest(response);
  }
}
