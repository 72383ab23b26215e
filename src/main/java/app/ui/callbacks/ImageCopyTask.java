/*
 * Copies the content behind a Uri into a local file in 8 KiB chunks, keeping a running byte total.
 * It fails with FileTooLargeException once the total passes 10 MiB. Both streams are closed
 * through closeFinally on success and on failure, the output stream first. Any throwable, checked
 * ones included, is rethrown through sneakyThrow, so the coroutine body can throw IOException
 * without declaring it.
 */
package app.ui.callbacks;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import a6.SuspendLambda;
import f2.ResultFailures;
import o6.CoroutineScope;
import u5.CloseableKt;
import u5.Unit;
import y5.Continuation;
import z5.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class ImageCopyTask extends SuspendLambda implements Function2 {

public final Context context;

public final Uri uri;

public final File file;

public ImageCopyTask(Context context, Uri uri, File file, Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
    this.file = file;
}

@Override
public final Continuation create(Object value, Continuation continuation) {
    return new ImageCopyTask(this.context, this.uri, this.file, continuation);
}

@Override
public final Object invokeSuspend(Object result) {
    try {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultFailures.throwOnFailure(result);
        InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
        // ContentResolver.openInputStream may return null; that case is reported as an IOException
        // with a read-failure message.
        if (openInputStream == null) {
            throw new IOException("无法读取图片");
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                while (true) {
                    int read = openInputStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    total += read;
                    // Abort once the copy grows beyond 10 MiB.
                    if (total > 10485760) {
                        throw new FileTooLargeException();
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                // The output stream is closed with the pending throwable, then that throwable is
                // rethrown to the outer handler, which closes the input stream the same way.
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(openInputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(openInputStream, null);
        return Unit.INSTANCE;
    } catch (Throwable undeclared) {
        // Rethrows the original throwable unchanged, without wrapping it.
        throw sneakyThrow(undeclared);
    }
}

@Override
public final Object invoke(Object scope, Object continuation) {
    // The body's return value is discarded and Unit is returned.
    ImageCopyTask task = (ImageCopyTask) create((CoroutineScope) scope, (Continuation) continuation);
    task.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
}

/**
 * T is erased at runtime, so this throws the given throwable as it is, checked or not; it never
 * returns normally.
 */
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
