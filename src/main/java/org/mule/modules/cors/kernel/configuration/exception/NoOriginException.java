/*
 * Unchecked exception carrying only a message; NoOrigin throws it when anything asks for its url.
 */
package org.mule.modules.cors.kernel.configuration.exception;

public class NoOriginException extends RuntimeException {

    private static final long serialVersionUID = -3999319364886697399L;

    public NoOriginException(String message) {
        super(message);
    }

}
