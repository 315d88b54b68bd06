/*
 * Unchecked exception holding only a message; callers need not declare or catch it.
 */
package org.mule.modules.cors.configuration.exception;

public class NoOriginException extends RuntimeException {

    private static final long serialVersionUID = -3999319364886697399L;

    public NoOriginException(String message) {
        super(message);
    }
}
