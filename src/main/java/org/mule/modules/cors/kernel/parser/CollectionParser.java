/*
 * Joins the string values of Value objects with a delimiter followed by a space. The collection
 * overload returns an empty string when there are no items, while the stream overload returns
 * Optional.empty in that case.
 */
package org.mule.modules.cors.kernel.parser;

import java.util.Collection;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.stream.Stream;

import org.mule.modules.cors.kernel.configuration.parser.Value;

/**
 * Implements parsing from a collection of something to a string
 */
public class CollectionParser {

    private final String delimiter;

    public CollectionParser() {
        this(',');
    }

    public CollectionParser(char delimiter) {
        // The default ',' gives ", ", so the values a and b join to "a, b".
        this.delimiter = delimiter + " ";
    }

    public <T extends Value<String>> String join(Collection<T> objects) {
        StringJoiner joiner = new StringJoiner(delimiter);
        objects.forEach(object -> joiner.add(object.value()));
        return joiner.toString();
    }
    
    public <T extends Value<String>> Optional<String> join(Stream<T> objects) {
        StringJoiner joiner = new StringJoiner(delimiter);
        // This consumes the stream, and a stream can be traversed only once.
        objects.forEach(object -> joiner.add(object.value()));
        String joinedString = joiner.toString();
        return joinedString.isEmpty() ? Optional.empty() : Optional.of(joinedString);
    }
    
}
