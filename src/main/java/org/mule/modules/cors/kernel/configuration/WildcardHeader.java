package org.mule.modules.cors.kernel.configuration;

/**
 * A wildcard header that matches every header (no case sensitive).
 */
public class WildcardHeader extends Header
{

    WildcardHeader()
    {
        super("*");
    }

    @Override
    public boolean matches(Header header)
    {
        // Accepts every header, including other wildcards.
        return true;
    }

}
