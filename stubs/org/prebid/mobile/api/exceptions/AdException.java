// Stand-in for an ad service that is not served here (see README): a Prebid ad error.
package org.prebid.mobile.api.exceptions;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
