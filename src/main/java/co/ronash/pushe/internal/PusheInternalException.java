/*
 * Checked exception type whose only constructor passes its message straight to Exception.
 */
package co.ronash.pushe.internal;

public class PusheInternalException extends Exception {
    public PusheInternalException(String message) {
        super(message);
    }
}
