// Library name: kotlinx.coroutines.internal.UndeliveredElementException (invented name); that class is final, so this carries it.
package errors;

public class DeliveryException extends RuntimeException {
    public final kotlinx.coroutines.internal.UndeliveredElementException real;

    public DeliveryException(kotlinx.coroutines.internal.UndeliveredElementException real) {
        // Message and cause are taken from the wrapped exception so logs read the same, while this
        // object's own stack trace marks where it was wrapped; real keeps the wrapped exception.
        super(real.getMessage(), real.getCause());
        this.real = real;
    }
}
