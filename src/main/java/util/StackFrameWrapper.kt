/*
 * Presents a fixed StackTraceElement as a coroutine stack frame that is linked to the given caller
 * frame.
 */
package util

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class StackFrameWrapper(
    override val callerFrame: CoroutineStackFrame?,
    private val stackTraceElement: StackTraceElement
) : CoroutineStackFrame {
    override fun getStackTraceElement(): StackTraceElement = stackTraceElement
}
