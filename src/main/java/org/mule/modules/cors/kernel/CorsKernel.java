package org.mule.modules.cors.kernel;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.mule.modules.cors.kernel.configuration.exception.CorsConfigurationException;
import org.mule.modules.cors.kernel.configuration.origin.BySpecificity;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.parser.CollectionParser;
import org.mule.modules.cors.kernel.request.CorsRequest;
import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.factory.CorsRequestFactory;
import org.mule.modules.cors.kernel.response.CorsAction;
import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.http.api.domain.CaseInsensitiveMultiMap;

/**
 * CORS implementations must extend this class and they are used as a
 * configurator of a CORS pipeline (which is created via the {@link CorsFactory}
 * to process requests)
 */
public abstract class CorsKernel implements Initialisable
{

    /**
     * Request factory that creates a {@link CorsRequest} from the request
     * method and attributes.
     */
    private final CorsRequestFactory requestFactory = new CorsRequestFactory();
    /**
     * The origin configured to apply when a request's origin does not matches
     * any origin
     */
    private Origin defaultOrigin = Origin.noOrigin();
    /**
     * The parser used for multi values headers, separated by commas
     */
    private final CollectionParser collectionParser = new CollectionParser(',');
    /**
     * Factory used to create the Cors pipeline that will process the requests.
     */
    private final CorsFactory corsFactory = new CorsFactory(this);


    /**
     * The list of origins controlled by the CORS configuration.
     */
    protected List<Origin> origins;

    /**
     * The flag controlling if the configuration allows to send credentials in
     * cross domain requests.
     */
    protected boolean allowCredentials;

    /**
     * Constructor associating with the configured origins.
     *
     * @param origins the list of origins controlled by the CORS configuration.
     * @param allowCredentials if credentials are allowed in cross domain requests.
     */
    public CorsKernel(List<Origin> origins, boolean allowCredentials)
    {
        this.origins = origins;
        // This sorts the caller's list in place, so it must be mutable and not null. Order matters
        // because origin() takes the first match, so more specific origins win.
        this.origins.sort(new BySpecificity());
        this.allowCredentials = allowCredentials;
    }

    /**
     * The origin tha should be used for the given url
     *
     * @param originUrl that uniquely identify an origin
     * @return the configured origin that applies for the given origin
     */
    public Origin origin(String originUrl)
    {
        // The first match in specificity order wins. A url matching nothing falls back to
        // defaultOrigin, which this class only sets to Origin.noOrigin().
        return origins.stream()
                .filter(origin -> origin.matches(originUrl))
                .findFirst()
                .orElse(defaultOrigin);
    }

    /**
     * Validates a request and calculates the CORS action to take.
     *
     * @param httpMethod  the request http method
     * @param httpHeaders the request headers
     * @return the calculated CorsAction to take
     */
    public CorsAction validate(String httpMethod, MultiMap<String, String> httpHeaders)
    {
        // Header lookup must ignore case, for example "Origin" against "origin". Any other map is
        // copied into a CaseInsensitiveMultiMap, while an existing one is reused as is.
        RequestAttributes attributes = new RequestAttributes(
                (httpHeaders instanceof CaseInsensitiveMultiMap) ? (CaseInsensitiveMultiMap) httpHeaders : new CaseInsensitiveMultiMap(httpHeaders));
        // The pipeline is chosen from the request's origin header before the request type is
        // classified.
        Cors cors = corsFactory.create(attributes.origin());
        CorsRequest request = requestFactory.requestWith(httpMethod, attributes);
        return cors.process(request);
    }

    /**
     * Check that all {@link Origin}s are valid and initializes them.
     */
    public void initialise()
    {
        // Both checks run before any origin is initialised, so a bad configuration throws
        // CorsConfigurationException without leaving origins half set up.
        checkPublicResourceIsAlone();
        checkNoDuplicateOrigins();
        origins().forEach(origin -> origin.initialise(this));
    }

    /**
     * A public resource origin must be the only configured origin.
     */
    private void checkPublicResourceIsAlone()
    {
        // A lone public resource origin is accepted; it is rejected only alongside other origins.
        if (origins().size() > 1)
        {
            origins().forEach(origin ->
                                      {
                                          if (origin.publicResource())
                                          {
                                              throw new CorsConfigurationException("If CORS is configured as " +
                                                                                   "public resource, then" +
                                                                                   " no other origin can be configured.");
                                          }
                                      });
        }
    }

    /**
     * Every configured origin must be unique.
     */
    private void checkNoDuplicateOrigins()
    {
        if (origins().size() > 1)
        {
            // Duplicates are detected by url alone, so two origins with the same url but different
            // settings still fail. Empty and single-origin lists skip the check.
            if (new HashSet<>(origins().stream()
                                      .map(Origin::url)
                                      .collect(Collectors.toList())).size() !=
                origins().size())
            {
                throw new CorsConfigurationException("CORS does not allowed more than a configuration for each origin.");
            }

        }
    }

    /**
     * All configured origins
     *
     * @return origins configured in this CORS configuration
     */
    protected List<Origin> origins()
    {
        return origins;
    }


    /**
     * Process credentials or not
     *
     * @return if the CORS processing includes credentials.
     */
    public boolean allowCredentials()
    {
        return allowCredentials;
    }

    @Override
    public int hashCode()
    {
        // Only allowCredentials and the already sorted origins list take part; the parser, factory
        // and default origin are not compared.
        return Objects.hash(allowCredentials, origins);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CorsKernel that = (CorsKernel) o;
        return allowCredentials == that.allowCredentials &&
               Objects.equals(origins, that.origins);
    }

    public CollectionParser collectionParser()
    {
        return collectionParser;
    }


}
