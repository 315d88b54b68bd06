/*
 * Unchecked exception holding only a message, so callers need not declare it in throws clauses.
 */
package org.mule.modules.cors.configuration.exception;

public class CorsConfigurationException extends RuntimeException {

    private static final long serialVersionUID = 8379337189419859381L;

    public CorsConfigurationException(String message) {
        super(message);
    }
}
