package org.mule.modules.cors.kernel.configuration;

/**
 * A single named header, matched case insensitively against other single headers
 */
public class SingleHeader extends Header
{

    SingleHeader(String headerName)
    {
        super(headerName);
    }

    @Override
    public boolean matches(Header header)
    {
        // Two single headers compare names ignoring case. Any other kind is decided by its equals,
        // so a single header never matches a wildcard here.
        return header instanceof SingleHeader ? equalNames(header) : header.equals(this);
    }

    private boolean equalNames(Header header)
    {
        return headerName.equalsIgnoreCase(header.headerName);
    }

}
