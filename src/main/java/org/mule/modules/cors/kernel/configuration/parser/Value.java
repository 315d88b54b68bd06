package org.mule.modules.cors.kernel.configuration.parser;

/**
 * Value object that holds a value.
 * 
 * @param <T>
 *            The type of the value.
 */
public interface Value<T> {

    /**
     * @return The contained value.
     */
    T value();
}
