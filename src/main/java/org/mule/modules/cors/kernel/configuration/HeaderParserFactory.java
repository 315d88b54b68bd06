package org.mule.modules.cors.kernel.configuration;

import org.mule.modules.cors.kernel.configuration.parser.ParserFactory;

/**
 * factory to create instances of headers from configuration parameters values.
 */
public class HeaderParserFactory extends ParserFactory<Header>
{

    @Override
    protected Header createInstance(String name)
    {
        // Only a lone "*" becomes a wildcard. Any other value, even one containing "*", is taken
        // as a literal header name.
        return
                name.equalsIgnoreCase("*") ? new WildcardHeader() :
                        new SingleHeader(name);
    }

}
