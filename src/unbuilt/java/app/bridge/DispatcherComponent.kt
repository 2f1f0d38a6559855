/*
 * Builds coroutine dispatchers from executors held in a component container, picking the executor
 * by kind. Each create call looks up the qualified Executor and wraps it with
 * asCoroutineDispatcher; the companion keeps one factory per kind.
 */
package app.bridge

import app.concurrent.BackgroundExecutor
import app.concurrent.BlockingExecutor
import app.concurrent.ComputeExecutor
import app.concurrent.UiExecutor
import app.container.ComponentContainer
import app.maprender.ComponentFactory
import app.maprender.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class DispatcherComponent(
  // Selects which qualified executor the created dispatcher wraps.
  val kind: Int
) : ComponentFactory {
  override fun create(container: ComponentContainer): Any {
    // Kinds 0 to 2 pick the blocking, compute and background executors; 3 and any other value fall
    // through to the UI executor.
    return when (this.kind) {
      0 -> container.get(Qualified(BlockingExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
      1 -> container.get(Qualified(ComputeExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
      2 -> container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
      else -> container.get(Qualified(UiExecutor::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
  }

  companion object {
    @JvmField val blockingDispatcher = DispatcherComponent(0)
    @JvmField val computeDispatcher = DispatcherComponent(1)
    @JvmField val backgroundDispatcher = DispatcherComponent(2)
    @JvmField val uiDispatcher = DispatcherComponent(3)
  }
}
