package org.mule.modules.cors.kernel.configuration;

import org.mule.modules.cors.kernel.configuration.parser.ParserFactory;

/**
 * Creates instances of {@link Method}s from configuration parameters values.
 */
public class MethodParserFactory extends ParserFactory<Method>
{

    @Override
    protected Method createInstance(String name)
    {
        // Each value becomes a Method exactly as given, with no wildcard handling or case
        // normalisation.
        return new Method(name);
    }

}
