/*
 * Completes ParserFactory by turning each split name into a Method, so parse yields a Stream of
 * Method.
 */
package org.mule.modules.cors.configuration.parser;

import org.mule.modules.cors.configuration.Method;

public class MethodParserFactory extends ParserFactory<Method> {

    @Override
    protected Method createInstance(String name) {
        return new Method(name);
    }
}
