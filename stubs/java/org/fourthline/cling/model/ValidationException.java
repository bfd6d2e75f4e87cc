// Stand-in for Cling (org.fourthline.cling, not served): a device description that is not valid.
package org.fourthline.cling.model;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
