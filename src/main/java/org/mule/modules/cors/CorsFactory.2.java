/*
 * Builds the Cors handler for one request origin from a shared configuration.
 */
package org.mule.modules.cors;

public class CorsFactory {

    private final CorsKernel configuration;

    public CorsFactory(CorsKernel configuration) {

        this.configuration = configuration;
    }

    public Cors create(String origin) {
        BasicCors basicCors = new BasicCors(origin, configuration);
        // Credential support is decided per configuration, so all handlers from one factory wrap
        // the same way.
        return configuration.allowCredentials()? new AllowCredentials(basicCors) : basicCors;
    }
}
