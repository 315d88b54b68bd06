/*
 * Unchecked exception that carries only a message, so code throwing it needs no throws clause.
 */
package org.mule.modules.cors.kernel.configuration.exception;

public class CorsConfigurationException extends RuntimeException {

    private static final long serialVersionUID = 8379337189419859381L;

    public CorsConfigurationException(String message) {
        super(message);
    }

}
