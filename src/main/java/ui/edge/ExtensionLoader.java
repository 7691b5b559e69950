/*
 * Multi-purpose holder whose two untyped fields, owner and delegate, mean something different
 * depending on the constructor used. Each method assumes its matching constructor was called. One
 * use loads an extension constructor, remembers if its class is missing, and creates instances
 * from it. Another takes a one-time unmodifiable copy of a map. A third removes a completion
 * source from a registry once its task completes. The remaining methods pass events on to other
 * objects or to a reporter.
 */
package ui.edge;

import com.google.android.gms.internal.ads.a60;
import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.ei1;
import com.google.android.gms.internal.ads.fz1;
import com.google.android.gms.internal.ads.he2;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.jn0;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.nn0;
import com.google.android.gms.internal.ads.ny1;
import com.google.android.gms.internal.ads.o60;
import com.google.android.gms.internal.ads.v50;
import com.google.android.gms.internal.ads.zs1;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import requests.RequestRegistry;

import services.ServiceLocator;

public final class ExtensionLoader implements OnCompleteListener, ny1, zs1, m51
{
	public Object owner;
	public Object delegate;

	public ExtensionLoader(int kind)
	{
		// Only kind 6 creates the backing map for getImmutableMap; any other kind leaves both
		// fields null.
		if (kind != 6)
		{
			return;
		}

		owner = new HashMap();
	}

	@Override
	public final fz1 a_8()
	{
		a60 description = (a60) owner;
		ny1 adInfo = (ny1) delegate;

		return new v50(description.i, adInfo.a_8(), description.v, description.w, description, new b0_2(4, description));
	}

	/**
	 * Runs once the task finishes, whatever its outcome, and removes this loader's source from the
	 * registry's pending collection.
	 */
	@Override
	public final void onComplete(Task request) {
		((RequestRegistry) delegate).pending.remove((TaskCompletionSource) owner);
	}

	public ExtensionLoader(Object owner, Object delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	public ExtensionLoader(jn0 adLoader) {
		delegate = adLoader;
		owner = "Google";
	}

	public ExtensionLoader(com.google.android.gms.internal.ads.l_2 source) {
		owner = source;
		// The flag starts false and becomes true the first time the extension class is not found.
		delegate = new AtomicBoolean(false);
	}

	public ExtensionLoader(RequestRegistry source, TaskCompletionSource encoder) {
		delegate = source;
		owner = encoder;
	}

	public final com.google.android.gms.internal.ads.q createExtractor(Object... constructorArgs)
	{
		Constructor constructor;

		// Locking on the flag makes lookups happen one at a time; creating the instance happens
		// after the lock is released.
		synchronized (delegate)
		{
			if (!((AtomicBoolean) delegate).get())
			{
				try
				{
					constructor = ((com.google.android.gms.internal.ads.l_2) owner).a_6();
				}
				catch (ClassNotFoundException e)
				{
					((AtomicBoolean) delegate).set(true);
					// A missing class is not treated as an error: the flag is set, and this call
					// and every later one return null without another lookup.
					constructor = null;
				}
				catch (Exception e)
				{
					// Any other lookup failure is wrapped and thrown, and the flag stays false, so
					// the next call tries again.
					throw new RuntimeException("Error instantiating extension", e);
				}
			}
			else
			{
				constructor = null;
			}
		}

		if (constructor == null)
		{
			return null;
		}
		else
		{
			try
			{
				// The arguments must match the loaded constructor's parameters; any reflective
				// failure is wrapped in IllegalStateException.
				return (com.google.android.gms.internal.ads.q) constructor.newInstance(constructorArgs);
			}
			catch (Exception e)
			{
				throw new IllegalStateException("Unexpected error creating extractor", e);
			}
		}
	}

	@Override
	public final void q(Throwable e) {
		// The error is handed to the shared reporter under a fixed label and is not rethrown.
		ServiceLocator.INSTANCE.reporter.report("omid native display exp", e);
	}

	@Override
	public final void d(Object event) {
		he2 result = (he2) event;
	}

	public final synchronized Map getImmutableMap() {
		// The copy is made on the first call only, so later changes to the source map are not
		// seen; the method is synchronized so two threads cannot each build a copy.
		if (delegate == null)
			delegate = Collections.unmodifiableMap(new HashMap((Map) owner));

		return (Map) delegate;
	}

	@Override
	public final void g(Object event) {
		o60 streamEvent = (o60) event;
		nn0 metrics = ((jn0) delegate).j;
		metrics.p(streamEvent);
		jn0 adLoader = (jn0) delegate;
		nn0 loaderMetrics = adLoader.j;
		i30 pending;
		// The pending value is read while holding the metrics lock; it is completed or cancelled
		// after the lock is released.
		synchronized (loaderMetrics) {
			pending = loaderMetrics.n;
		}
		ei1 result = adLoader.x((String) owner, true);
		// With both a result and a pending value, pending is completed; with no result, pending is
		// cancelled, passing false.
		if (result != null && pending != null) {
			pending.a(result);
			return;
		}
		if (pending != null) {
			pending.cancel(false);
		}
	}
}
