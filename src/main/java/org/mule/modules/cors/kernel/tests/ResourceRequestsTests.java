package org.mule.modules.cors.kernel.tests;

public interface ResourceRequestsTests
{

    /**
     * Resource request
     * Origin not configured
     * No Headers are set
     */
    void noOrigin();

    /**
     * Resource request
     * Valid Origin
     * Valid Method
     */
    void validOriginAndMethod();

    /**
     * Resource request
     * Valid Origin
     * Request Headers are type case different of the valid configuration
     */
    void validOriginButCaseMismatches();

    /**
     * Resource request
     * Invalid Method
     * Wildcard allows credential
     */
    void allowCredentialsWithWildcardOriginTest();

    /**
     * Resource request
     * Invalid Origin
     * Non Wildcard allows credential
     */
    void allowCredentialsTest();

    //Public Resource
    void allowCredentialsAndPublicResource();

    //Simple Requests
    void simpleGetRequest();

    /**
     * The remaining simple and complex cases have no description beyond their names.
     */
    void complexGetRequest();

    void simplePostWithoutContentType();

    void simplePostRequestMultipart();

    void simplePostRequestTextPlain();

    void simplePostRequestFormURLEncoded();

    void complexPostWithJSON();

    void simpleHeadRequest();

    void simpleRequestNotConfiguredOrigin();

    void complexRequestNotConfiguredOrigin();

    /**
     * When a public resource does not get a origin header the expected response is not
     * CORS headers. However, when not getting a public resource neither keeps Http
     * request flowing.
     */
    void simpleRequestToPublicResource();

    /**
     * This is the no-Origin case for the public-resource endpoint.
     */
    void publicResourceWithNoOriginHeader();

    void complexRequestToPublicResource();

    void complexRequestWhenWildcardInAllowHeaders();

    //Multi Origin
    void multipleOrigins();

    //Default Origin

    /**
     * When a default policy has no origins set, then setting an {@code Access-Control-Allow-Origin}
     * with an {@code HttpMethod} without specifying any origin and not being GET or POST
     * should NOT be OK.
     */
    void defaultOrigin();

    void defaultOriginMethodNotAllowed();

    void exposeHeadersOnPublicResource();

    /**
     * The wildcard cases mirror those in PreflightTests by name. Each interface is implemented by
     * a different base.
     */
    void someOriginMatchesWhenOnlyWildcardConfigured();

    void someOriginMatchesWhenMultiOriginWithWildcardConfigured();

    void invalidMethodForWildcardWhenOnlyWildcardConfigured();

    void invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured();

    void validRequestHeaderSubSetWhenOnlyWildcardConfigured();

    void validRequestHeaderSubSetWhenMultiOriginAndWildcard();

    void specificOriginTakesSpecificConfiguration();

    void simpleRequestWhenNotSupportedInWildcardOrigin();

}
