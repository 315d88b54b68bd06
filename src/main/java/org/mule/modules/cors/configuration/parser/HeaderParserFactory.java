/*
 * Completes ParserFactory by turning each split name into a Header, so parse yields a Stream of
 * Header.
 */
package org.mule.modules.cors.configuration.parser;

import org.mule.modules.cors.configuration.Header;

public class HeaderParserFactory extends ParserFactory<Header> {

    @Override
    protected Header createInstance(String name) {
        return new Header(name);
    }

}
