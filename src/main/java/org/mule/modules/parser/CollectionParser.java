/*
 * Joins the string values of Value objects into one text, using the delimiter followed by a space;
 * the input can be a collection or a stream.
 */
package org.mule.modules.parser;

import java.util.Collection;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.stream.Stream;

import org.mule.modules.cors.configuration.parser.Value;

public class CollectionParser {
  private final String delimiter;

  public CollectionParser(char delimiter) {
    // For example, ',' gives ", ", so the values A and B join to "A, B".
    this.delimiter = delimiter + " ";
  }

  public <T extends Value<String>> String join(Collection<T> objects) {
    StringJoiner joiner = new StringJoiner(delimiter);
    objects.forEach(object -> joiner.add(object.value()));
    return joiner.toString();
  }

  public <T extends Value<String>> Optional<String> join(Stream<T> objects) {
    StringJoiner joiner = new StringJoiner(delimiter);
    objects.forEach(object -> joiner.add(object.value()));
    String joinedString = joiner.toString();
    // Checks the joined text, so either an empty stream or a single empty value gives empty; the
    // collection overload instead returns "".
    return joinedString.isEmpty() ? Optional.empty() : Optional.of(joinedString);
  }
}
