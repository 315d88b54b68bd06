package org.mule.modules.cors.kernel.configuration.parser;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * Implements parsing from a list of strings separated by commas and/or
 * spaces
 *
 * @param <T> The type returned by the parsing method
 */
public abstract class ParserFactory<T> {

    /**
     * Each list entry may hold several values; all are flattened into one stream in their original
     * order.
     */
    public Stream<T> parse(List<String> headerNames) {
        return headerNames.stream()
                          .flatMap(this::splitIntoList);
    }
    
    private Stream<T> splitIntoList(String headerNames) {
        return Arrays.stream(split(headerNames))
                     .map(this::createInstance);
    }

    protected abstract T createInstance(String value);

    /**
     * Splits the input string into a string array of elements
     *
     * @param elements A list of elements separated by commas and/or spaces
     * @return An array of strings with the input values
     */
    private String[] split(String elements) {
        // A separator is a comma with optional surrounding spaces or a run of spaces, so "GET,
        // POST PUT" gives GET, POST and PUT. A null entry adds nothing.
        return elements != null ? elements.split("\\s*,\\s*|\\s+") : new String[0];
    }
}
