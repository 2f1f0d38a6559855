/*
 * Holds a scheduler, a c_2 processor and a map that starts empty; the constructor only stores
 * them.
 */
package app.work.delayed;

import androidx.work.impl.c_2;
import androidx.work.p_2;

import java.util.HashMap;

public final class DelayedWorkTracker
{
	public static final String TAG = p_2.f("DelayedWorkTracker");

	public final Scheduler mScheduler;
	public final c_2 mProcessor;
	public final HashMap mRunnables;

	public DelayedWorkTracker(Scheduler scheduler, c_2 processor)
	{
		mScheduler = scheduler;
		mProcessor = processor;
		mRunnables = new HashMap();
	}
	
}
