package util

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Holds the given caller frame and stack element, and never changes them.
 */
internal class StackFrameWrapper(
    override val callerFrame: CoroutineStackFrame?,
    override val stackTraceElement: StackTraceElement
) : CoroutineStackFrame
