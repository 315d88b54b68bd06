package org.mule.modules.cors.kernel.tests;

public interface PreflightTests
{

    /**
     * Preflight request
     * Origin not configured
     * No Headers are set
     */
    void noOrigin();

    /**
     * Preflight request
     * Origin is not configured in the policy
     * No Headers are set
     */
    void invalidOrigin();

    /**
     * Preflight request
     * Origin configured and valid
     * No Method
     * No Request Valid Request Headers
     */
    void noRequestMethod();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * No Request Valid Request Headers
     */
    void noRequestHeaders();

    /**
     * Preflight request
     * Origin configured and valid
     * But case in which we are sending the Http Method is different than the configured
     * No Request Valid Request Headers
     */
    void requestMethodCheckIsCaseSensitive();

    /**
     * Preflight request
     * Origin is valid
     * But Method NOT allowed
     * No Request Valid Request Headers
     */
    void invalidRequestMethod();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * One custom Request Valid Request Headers
     */
    void validRequestHeader();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * One custom Request Valid Request Headers in a different case that the configured one in policy
     */
    void caseInsensitiveRequestHeader();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * Multiple custom Request Headers
     */
    void multipleRequestHeaders();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * Multiple custom Request Headers not separated by spaces
     */
    void multipleRequestHeadersWithoutSpaces();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * Invalid custom Request Headers (not included in policy)
     */
    void invalidRequestHeader();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * Invalid custom Request Headers in a list of valid
     */
    void invalidRequestHeaderInList();

    /**
     * Preflight request
     * Origin configured and valid
     * Method valid
     * Invalid custom Request Headers in a list of valid not in the same order as defined in list
     */
    void invalidRequestHeaderInListDifferentOrder();

    /**
     * Preflight request
     * Even credential is allowed, origin is NOT allowed
     */
    void allowCredentialsTest();

    /**
     * Preflight request
     * Even credential is allowed, origin is wildcard but that configuration is disabled
     */
    void allowCredentialsWithWildcardOriginTest();

    /**
     * Preflight request
     * Even credential is allowed, origin is wildcard and that configuration enabled
     */
    void allowCredentialsOnPublicResource();

    /**
     * Preflight request
     * Configured http methods
     */
    void allowedMethodsOnPublicResource();

    /**
     * Preflight request
     * Configured http methods and headers
     */
    void allowedMethodsAndHeadersOnPublicResource();

    /**
     * Valid preflight test
     */
    void accessControlMaxAge();

    /**
     * Preflight request
     * Max age not configured on X-Access-Max-Age
     */
    void noMaxAgeOnPublicResource();

    /**
     * No description beyond the name. It pairs with noMaxAgeOnPublicResource.
     */
    void noMaxAgeOnPublicResourceWithAllowCredentials();

    /**
     * Preflight request
     * Complex method
     */
    void allowComplexMethod();

    /**
     * Preflight request
     * Simple method
     */
    void allowSimpleMethod();

    /**
     * Preflight request
     * Custom request header set
     */
    void allowHeaderWithSingleHeaderSent();

    /**
     * Preflight request
     * Multiple Request custom headers set
     */
    void allowHeadersWithMultipleHeadersSent();

    /**
     * Preflight request
     * With allow credentials on and normal allowed headers
     */
    void allowCredentialsDoesNotAffectAllowHeaders();

    //Public Resource
    void publicResourceShouldExposeSameHeadersAndMethodAsSent();

    /**
     * This is the allow-credentials variant of
     * publicResourceShouldExposeSameHeadersAndMethodAsSent.
     */
    void publicResourceAllowCredentialsShouldExposeSameHeadersAndMethodAsSent();

    void exposeHeaderShouldNotBePartOfTheResponse();

    void invalidHeaderInList();

    void onlyOneMethodAllowed();

    void setVaryHeaderWhenPublicResourceAndAllowCredentials();

    void preflightStatusCode();

    void allowWildcardInAllowHeadersPut();

    void allowHeaderWithWildcardButAllowMethodsFails();

    /**
     * Keep this exact spelling. PreflightTestCase overrides it by that name.
     */
    void noWilcardIfPreflightDoesntSendRequestHeaders();

    /**
     * Asterisk header when * allowed only
     */
    void asteriskHeaderKeyIsTreatedTheSameAsOtherHeaders();

    /**
     * This is the counterpart of asteriskHeaderKeyIsTreatedTheSameAsOtherHeaders with more than
     * one header in the request.
     */
    void asteriskWithOtherHeadersAreTreatedAllTheSame();

    void asteriskHeaderWhenNoWildcardConfigured();

    /**
     * From here the cases pair an only-wildcard configuration with a multi-origin-plus-wildcard
     * one. Both halves of a pair must be kept.
     */
    void someOriginMatchesWhenOnlyWildcardConfigured();

    void someOriginMatchesWhenMultiOriginWithWildcardConfigured();

    void invalidMethodForWildcardWhenOnlyWildcardConfigured();

    void invalidMethodForWildcardWhenMultiOriginWithWildcardConfigured();

    void validRequestHeaderSubSetWhenOnlyWildcardConfigured();

    void validRequestHeaderSubSetWhenMultiOriginAndWildcard();

    void invalidRequestHeaderSubSetWhenOnlyWildcardConfigured();

    void invalidRequestHeaderSubSetWhenMultiOriginAndWildcard();

    /**
     * Explicit origin override's wildcard origin
     */

    void specificOriginTakesSpecificConfiguration();

}
