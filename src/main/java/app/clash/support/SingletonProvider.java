/*
 * Lazily creates and returns one shared instance each of three singleton types and of a
 * main-thread executor. Each instance is stored in a static field on its own class. Every getter
 * uses double-checked locking on that class's monitor. An unlocked read returns an instance that
 * already exists; otherwise the field is checked again under the lock, so only the first caller to
 * get there builds it.
 */
package app.clash.support;

import android.os.Handler;
import android.os.Looper;

import singleton.MainThreadExecutorHolder;
import singleton.MainThreadHandlerExecutor;
import singleton.PrimarySingleton;
import singleton.SecondarySingleton;
import singleton.TertiarySingleton;

public abstract class SingletonProvider {
	public static PrimarySingleton getPrimaryInstance() {
		if (PrimarySingleton.instance != null) {
			return PrimarySingleton.instance;
		}
		synchronized (PrimarySingleton.class) {
			if (PrimarySingleton.instance == null) {
				// Primary and Secondary are built with the argument 0, while Tertiary takes no
				// argument.
				PrimarySingleton.instance = new PrimarySingleton(0);
			}
		}
		return PrimarySingleton.instance;
	}

	public static SecondarySingleton getSecondaryInstance() {
		if (SecondarySingleton.instance != null) {
			return SecondarySingleton.instance;
		}
		synchronized (SecondarySingleton.class) {
			if (SecondarySingleton.instance == null) {
				SecondarySingleton.instance = new SecondarySingleton(0);
			}
		}
		return SecondarySingleton.instance;
	}

	public static TertiarySingleton getTertiaryInstance() {
		if (TertiarySingleton.instance != null) {
			return TertiarySingleton.instance;
		}
		synchronized (TertiarySingleton.class) {
			if (TertiarySingleton.instance == null) {
				TertiarySingleton.instance = new TertiarySingleton();
			}
		}
		return TertiarySingleton.instance;
	}

	/**
	 * 返回单例子类: MainThreadHandlerExecutor.
	 * 使用双重验证的单例模式.
	 *
	 * @return the singleton of {@link MainThreadHandlerExecutor}.
	 */
	public static MainThreadHandlerExecutor getMainThreadExecutor() {
		if (MainThreadExecutorHolder.instance != null) {
			return MainThreadExecutorHolder.instance;
		}
		synchronized (MainThreadExecutorHolder.class) {
			if (MainThreadExecutorHolder.instance == null) {
				// getMainLooper does not depend on the calling thread, so the Handler is bound to
				// the main Looper whichever thread first calls this getter.
				MainThreadExecutorHolder.instance = new MainThreadHandlerExecutor(
						new Handler(Looper.getMainLooper()));
			}
		}
		return MainThreadExecutorHolder.instance;
	}

}
