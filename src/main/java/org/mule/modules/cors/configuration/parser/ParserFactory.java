/*
 * Splits each raw string in a list into names and maps every name through the subclass's
 * createInstance. The results from all list entries are flattened into one lazy stream.
 */
package org.mule.modules.cors.configuration.parser;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public abstract class ParserFactory<T> {

    public Stream<T> parse(List<String> headerNames) {
        return headerNames.stream().flatMap(this::splitIntoList);
    }

    private Stream<T> splitIntoList(String headerNames) {
        return Arrays.stream(split(headerNames)).map(this::createInstance);
    }

    protected abstract T createInstance(String name);

    private String[] split(String headerNames) {
        // A comma with any whitespace around it, or a run of whitespace, separates names, so "GET,
        // POST PUT" gives GET, POST and PUT. A null entry yields no names, and an empty string
        // yields one empty name.
        return headerNames != null ? headerNames.split("\\s*,\\s*|\\s+") : new String[0];
    }
}
