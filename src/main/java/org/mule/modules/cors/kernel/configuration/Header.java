package org.mule.modules.cors.kernel.configuration;

import org.mule.modules.cors.kernel.configuration.parser.Value;

/**
 * Header processed in the CORS pipeline as configuration and request header.
 */
public abstract class Header implements Value<String>
{

    /**
     * The name of the header
     */
    protected final String headerName;

    /**
     * Package-private, so headers are created only within this package, such as through
     * HeaderParserFactory.
     */
    Header(String name)
    {
        headerName = name;
    }


    @Override
    public String value()
    {
        return headerName;
    }

    /**
     * Checks if this Header matches the passed one.
     *
     * @param header to check
     * @return if it matches
     */
    public abstract boolean matches(Header header);

    @Override
    public String toString()
    {
        return "Header{" +
               "name='" + headerName + '\''
               + '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Header header = (Header) o;

        // equals is exact, case sensitive and requires the same class, unlike the case-insensitive
        // matches. hashCode uses the same name and must stay consistent with it.
        return headerName.equals(header.headerName);
    }

    @Override
    public int hashCode()
    {
        return headerName.hashCode();
    }
}
