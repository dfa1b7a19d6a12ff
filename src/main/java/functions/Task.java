package functions;

import kotlin.jvm.functions.Function0;

// A task that takes no arguments: a Kotlin () -> R, run by threads.TaskRunnerKt.startThread
public interface Task<R> extends Function0<R> {
}
