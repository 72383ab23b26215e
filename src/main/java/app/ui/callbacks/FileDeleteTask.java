/*
 * Coroutine body that deletes one captured file and returns the boolean from File.delete. It has
 * no suspension point, so invoke builds a fresh instance through create and runs invokeSuspend
 * straight through.
 */
package app.ui.callbacks;

import java.io.File;

import a6.SuspendLambda;
import f2.ResultFailures;
import o6.CoroutineScope;
import u5.Unit;
import y5.Continuation;
import z5.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class FileDeleteTask extends SuspendLambda implements Function2 {

public final File file;

public FileDeleteTask(File file, Continuation continuation) {
    super(2, continuation);
    this.file = file;
}

@Override
public final Continuation create(Object value, Continuation continuation) {
    return new FileDeleteTask(this.file, continuation);
}

@Override
public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultFailures.throwOnFailure(result);
    // False when the file was not deleted, for example when it does not exist.
    return this.file.delete();
}

@Override
public final Object invoke(Object scope, Object continuation) {
    return ((FileDeleteTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
}
}
