/*
 * Thrown by ImageCopyTask when the bytes copied exceed its 10 MiB limit.
 */
package app.ui.callbacks;

import java.io.IOException;

public final class FileTooLargeException extends IOException {
}
