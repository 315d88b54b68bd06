/*
 * One-method interface exposing a wrapped value of type T; Method implements it by returning its
 * name.
 */
package org.mule.modules.cors.configuration.parser;

public interface Value<T> {

    T value();

}
