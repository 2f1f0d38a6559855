/*
 * Builds a coroutine dispatcher from an executor looked up in a container, with index choosing the
 * qualifier class used as the lookup key. The companion holds instances for indexes 0 to 3, and k
 * repeats the lookup and the wrapping on every call.
 */
package app.dispatch5

import J7.a_2
import J7.b_2
import J7.c_2
import J7.d_2
import K7.e_2
import K7.p_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

// Looks up the executor registered under one qualifier and wraps it as a coroutine dispatcher.
class ExecutorDispatcherFactory(
	@JvmField val index: Int
) : e_2
{
	override fun k(container: Dc.b_2): Any?
	{
		return when (index)
		{
			0 -> {
				// The cast fails at runtime if the lookup does not yield an Executor.
				val i = container.b(p_2(a_2::class.java, Executor::class.java)) as Executor
				i.asCoroutineDispatcher()
			}
			1 -> {
				val i = container.b(p_2(c_2::class.java, Executor::class.java)) as Executor
				i.asCoroutineDispatcher()
			}
			2 -> {
				val i = container.b(p_2(b_2::class.java, Executor::class.java)) as Executor
				i.asCoroutineDispatcher()
			}
			else -> {
				val i = container.b(p_2(d_2::class.java, Executor::class.java)) as Executor
				i.asCoroutineDispatcher()
			}
		}
	}

	companion object {
		@JvmField val BLOCKING = ExecutorDispatcherFactory(0)
		@JvmField val DEFAULT = ExecutorDispatcherFactory(1)
		@JvmField val IO = ExecutorDispatcherFactory(2)
		@JvmField val MAIN = ExecutorDispatcherFactory(3)
	}
}
