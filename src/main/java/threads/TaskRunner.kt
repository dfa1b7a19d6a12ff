package threads

import kotlin.concurrent.thread

/**
 * Runs [block] on a new thread, as kotlin.concurrent.thread does. Each bit of [mask] leaves one
 * argument at its default, in order: start (true), isDaemon (false), contextClassLoader (null),
 * name (null) and priority (-1, the thread's own).
 */
fun startThread(
    start: Boolean,
    isDaemon: Boolean,
    contextClassLoader: ClassLoader?,
    name: String?,
    priority: Int,
    block: () -> Any?,
    mask: Int
): Thread = thread(
    if (mask and 1 != 0) true else start,
    if (mask and 2 != 0) false else isDaemon,
    if (mask and 4 != 0) null else contextClassLoader,
    if (mask and 8 != 0) null else name,
    if (mask and 16 != 0) -1 else priority
) { block() }
