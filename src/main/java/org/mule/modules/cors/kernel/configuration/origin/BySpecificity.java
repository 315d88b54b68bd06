package org.mule.modules.cors.kernel.configuration.origin;

import java.util.Comparator;

/**
 * Compares two origins. Origins should be ordered so the first one matching the
 * origin will belong to the most specific domain. Notice that a wildcard origin
 * is less specific than any other origin but a no-origin.
 */
public class BySpecificity implements Comparator<Origin> {

    @Override
    public int compare(Origin currentOrigin, Origin otherOrigin) {
        
        // If first item is a wildcard one, then the second one is more specific if it is not a NoOrigin.
        if (currentOrigin instanceof WildcardOrigin) {
            if (otherOrigin instanceof NoOrigin) {
                // A no-origin is the only origin less specific than a wildcard, so the wildcard
                // sorts before it.
                return -1;
            }
            return 1;
        }
        
        // If first item is not a wildcard but the other one is, then first item is more specific except in the case
        // the other one is a NoOrigin.
        if (otherOrigin instanceof WildcardOrigin) {
            if (currentOrigin instanceof NoOrigin) {
                return 1;
            }
            return -1;
        }
        
        // A no-origin is less specific than any other origin.
        if (currentOrigin instanceof NoOrigin) {
            return 1;
        }
        if (otherOrigin instanceof NoOrigin) {
            return -1;
        }
        
        // Two non Wildcard or NoOrigin origins are ordered by their url.
        return currentOrigin.url().compareTo(otherOrigin.url());
    }
}
