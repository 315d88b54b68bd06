/*
 * Holds the CORS configuration (the origins list and the credentials flag) and runs one request
 * through the pipeline. validate first checks the configuration, then reads request attributes
 * from the headers. It has a factory build a handler for the request's origin and classifies the
 * request with CorsRequestBuilder. The handler turns that request into the action returned.
 * Subclasses may supply origins by overriding origins().
 */
package org.mule.modules.cors;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.mule.modules.cors.api.configuration.origin.Origin;
import org.mule.modules.cors.configuration.exception.CorsConfigurationException;
import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.builder.CorsRequestBuilder;
import org.mule.modules.cors.response.CorsAction;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;

public abstract class CorsKernel {

    @Parameter
    @Optional
    protected boolean allowCredentials;

    @Parameter
    protected List<Origin> origins;

    public CorsKernel(List<Origin> origins) {
        this.origins = origins;
    }

    /**
     * Returns the first configured origin whose hasUrl matches, or Origin.noOrigin() when none
     * does, so callers never get null.
     */
    public Origin origin(String originUrl) {
        return origins()
                .stream()
                .filter(origin -> origin.hasUrl(originUrl))
                .findFirst()
                .orElse(Origin.noOrigin());
    }

    public CorsAction validate(String httpMethod, MultiMap<String, String> httpHeaders) {

        // The configuration is rechecked on every call, so a bad origins list fails each request
        // with CorsConfigurationException before any headers are read.
        validateConfigurationConsistency();
        RequestAttributes attributes =  new RequestAttributes(httpHeaders);
        // A fresh factory bound to this kernel reads allowCredentials at call time.
        Cors cors = corsFactory()
                .create(attributes.origin());
        CorsRequest request = new CorsRequestBuilder(httpMethod, attributes).build();
        return cors.process(request);
    }

    public void validateConfigurationConsistency ()
    {
        checkNonDuplicates();
        checkPublicResourceIsAlone();
    }

    private CorsFactory corsFactory() {
        return new CorsFactory(this);
    }

    protected List<Origin> origins() {
        return origins;
    }

    public boolean allowCredentials() {
        return allowCredentials;
    }

    private void checkPublicResourceIsAlone() {
        // Fails when everyOrigin appears alongside anything else, e.g. [everyOrigin, another]
        // throws while [everyOrigin] alone passes.
        if (origins().stream().anyMatch(origin -> origin.equals(Origin.everyOrigin()) && origins().size() > 1)) {
            throw new CorsConfigurationException("If CORS is configured as public resource, then no other origin can be configured.");
        }
    }

    private void checkNonDuplicates() {
        // Duplicates are found through Origin's equals and hashCode. Three origins with two equal
        // give a set of two, so it throws; an empty list passes.
        final Set<Origin> nonDuplicateOrigins = new HashSet<Origin>(origins());
        if (nonDuplicateOrigins.size() != origins().size()) {
            throw new CorsConfigurationException("CORS does not allowed more than a configuration for each origin.");
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(allowCredentials, origins);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means instances of two different subclasses are never equal,
        // even with matching fields.
        if (o == null || getClass() != o.getClass()) return false;
        CorsKernel that = (CorsKernel) o;
        return allowCredentials == that.allowCredentials && Objects.equals(origins, that.origins);
    }

}
