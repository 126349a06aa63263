/*
 * Routes messages to Android Handlers by integer key through a process-wide registry. Handlers are
 * registered with addHandler and held only through weak references, so a registered handler can
 * still be garbage collected. Each send method first checks that the key maps to a live handler;
 * if it does not, the method sends nothing and returns false. The Message-building overloads pack
 * what, arg1, arg2 and obj into a pooled Message before delegating. release drops the registry and
 * the singleton, after which getInstance builds a fresh one.
 */
package com.belvelia.highlandwind.tools;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class HandlerManager {
	private static HandlerManager instance;
	/**
	 * Maps each key to a weak handler reference; a SparseArray keeps the int keys unboxed.
	 */
	private SparseArray<WeakReference<Handler>> mAllhandler;

	public static HandlerManager getInstance() {
		if (instance == null) {
			synchronized (HandlerManager.class) {
				if (instance == null) {
					instance = new HandlerManager();
				}
			}
		}
		return instance;
	}

	public HandlerManager() {
		if (mAllhandler == null) {
			mAllhandler = new SparseArray<WeakReference<Handler>>();
		}
	}

	public void release() {
		if (mAllhandler != null) {
			mAllhandler.clear();
			// After release, later calls on this same object hit a null map, so callers must fetch
			// a new instance from getInstance.
			mAllhandler = null;
		}
		instance = null;
	}

	public void addHandler(int key, Handler value) {
		// Registering an existing key replaces the handler stored before.
		mAllhandler.put(key, new WeakReference<Handler>(value));
	}

	public void deleteHandler(int key) {
		if (isHasKey(key)) {
			mAllhandler.delete(key);
		}
	}

	/**
	 * Checks that an entry exists and that its handler is still reachable.
	 */
	private boolean isHasKey(int key) {
		return mAllhandler.get(key) != null && mAllhandler.get(key).get() != null;
	}

	public boolean sendEmptyMessage(int key, int msg) {
		boolean isHasKey = isHasKey(key);
		if (isHasKey) {
			if (mAllhandler.get(key) == null) {
				Log.e("jinke", "null");
			}
			mAllhandler.get(key).get().sendEmptyMessage(msg);
		}
		return isHasKey;
	}

	public boolean sendMessage(int key, Message msg) {
		boolean isHasKey = isHasKey(key);
		if (isHasKey) {
			mAllhandler.get(key).get().sendMessage(msg);
		}
		return isHasKey;
	}

	public boolean sendMessage(int key, int msg, int arg1, int arg2, Object obj) {
		Message message = Message.obtain();
		message.what = msg;
		message.arg1 = arg1;
		message.arg2 = arg2;
		message.obj = obj;
		return sendMessage(key, message);
	}

	public boolean sendEmptyMessageDelay(int key, int msg, int delay) {
		boolean isHasKey = isHasKey(key);
		if (isHasKey) {
			mAllhandler.get(key).get().sendEmptyMessageDelayed(msg, delay);
		}
		return isHasKey;
	}

	public boolean sendMessageDelay(int key, Message msg, int delay) {
		boolean isHasKey = isHasKey(key);
		if (isHasKey) {
			mAllhandler.get(key).get().sendMessageDelayed(msg, delay);
		}
		return isHasKey;
	}

	public boolean sendMessageDelay(int key, int msg, int arg1, int arg2,
			Object obj, int delay) {
		Message message = Message.obtain();
		message.what = msg;
		message.arg1 = arg1;
		message.arg2 = arg2;
		message.obj = obj;
		return sendMessageDelay(key, message, delay);
	}
}
