package org.mule.modules.cors.kernel;

/**
 * Creates the right instance of {@link Cors} depending on the {@link CorsKernel} configuration.
 */
public class CorsFactory
{

    private final CorsKernel configuration;

    public CorsFactory(CorsKernel configuration)
    {
        this.configuration = configuration;
    }

    /**
     * Creates a {@link Cors}  for the given origin.
     *
     * @param origin the origin of the request
     * @return a Cors instance for the given origin.
     */
    public Cors create(String origin)
    {
        BasicCors basicCors = new BasicCors(origin, configuration);
        // A fresh pipeline is built for each request origin. With credentials allowed, the basic
        // result is wrapped so it is decorated only after validation.
        return configuration.allowCredentials() ? new AllowCredentials(basicCors) : basicCors;
    }

}
