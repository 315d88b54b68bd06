/*
 * Builds the per-request handler: a BasicCors for the sender's origin, wrapped in AllowCredentials
 * when the kernel enables credentials.
 */
package org.mule.modules.cors;

public class CorsFactory {

    private final CorsKernel configuration;

    public CorsFactory(CorsKernel configuration) {
        this.configuration = configuration;
    }

    public Cors create(String origin) {
        BasicCors basicCors = new BasicCors(origin, configuration);
        return configuration.allowCredentials() ? new AllowCredentials(basicCors) : basicCors;
    }

}
