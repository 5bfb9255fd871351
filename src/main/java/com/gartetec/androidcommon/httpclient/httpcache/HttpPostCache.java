/*
 * Caches response strings on disk through one shared DiskLruCache, keyed by an MD5 hex digest of
 * the request URL. The constructor opens the cache. get and remove block on cacheLock until that
 * start-up step has finished, whether or not the cache opened. If it did not open, get returns an
 * empty string and put and remove do nothing. put keeps an existing entry and does not replace it.
 */
package com.gartetec.androidcommon.httpclient.httpcache;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;
import com.gartetec.androidcommon.AppConfig;
import com.gartetec.androidcommon.io.IoUtils;
import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.androidcommon.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HTTP POST method 缓存
 * 
 * 
 */
public class HttpPostCache {

	private static volatile HttpPostCache instance;
	private static final Object lock = new Object();
	private Context context;
	private File cacheDir;
	private long maxSize;

	private HttpPostCache(Context context, File cacheDir, long maxSize) {
		this.context = context;
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
		initDiskCache();
	}

	/**
	 * Double-checked locking on the volatile field builds one instance; later calls return it and
	 * ignore their context, directory and size.
	 */
	public static HttpPostCache getInstance(Context context, File cacheDir,
			long maxSize) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new HttpPostCache(context, cacheDir, maxSize);
				}
			}
		}
		return instance;
	}

	/**
	 * Each byte becomes exactly two lowercase hex digits: 0x0A gives b = 10, which is below 0x10,
	 * so '0' is added before "a" to make "0a".
	 */
	private String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int idx = 0; idx < bytes.length; ++idx) {
			int b = bytes[idx] & 0xFF;
			if (b < 0x10) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(b));
		}
		return sb.toString();
	}

	private DiskLruCache diskCache;

	/**
	 * Starts true so that callers wait until initDiskCache has run; it is cleared under cacheLock
	 * and announced through notifyAll.
	 */
	protected boolean diskCacheStarting = true;
	protected final Object cacheLock = new Object();

	@SuppressWarnings("deprecation")
	private void initDiskCache() {
		synchronized (cacheLock) {
			if ((diskCache == null || diskCache.isClosed()) && cacheDir != null) {
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
				// The cache opens only when storage is available and free space in the directory
				// exceeds maxSize; otherwise diskCache stays null.
				if (DeviceUtils.isStorageAvailable(context)
						&& DeviceUtils.getAvailableSpace(cacheDir) > maxSize) {
					try {
						diskCache = DiskLruCache.open(cacheDir, 1, 1,
								maxSize);
						if (AppConfig.isDebug()) {
                            Logger.debug("HttpPostCache", "disk cache initialized");
						}
					} catch (IOException e) {
						// With the directory cleared, the condition above is false on any later
						// call.
						cacheDir = null;
                        Logger.error("HttpPostCache", "initDiskCache - "
								+ e);
					}
				}
			}
			// Runs even when opening failed, so waiting callers wake up and see a null cache
			// instead of blocking.
			diskCacheStarting = false;
			cacheLock.notifyAll();
		}
	}

	private String md5Key(String key) {
		String cacheKey;
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(key.getBytes());
			cacheKey = bytesToHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			// Without MD5, the key falls back to the decimal string of the URL's hash code.
			cacheKey = String.valueOf(key.hashCode());
		}
		return cacheKey;
	}

	/**
	 * get HTTP response String from cache
	 * 
	 * @param request_URL
	 * @return never returns null
	 */
	@SuppressWarnings("deprecation")
	public String get(String request_URL) {
		String response;
		if (TextUtils.isEmpty(request_URL)) {
			response = "";
		} else {
			String key = md5Key(request_URL);
			synchronized (cacheLock) {
				// The loop checks the flag again after each wake-up, and an interrupt is
				// swallowed, so the wait simply continues.
				while (diskCacheStarting) {
					try {
						cacheLock.wait();
					} catch (InterruptedException e) {
					}
				}

				if (diskCache != null) {
					InputStream inputStream = null;
					try {
						Snapshot snapshot = diskCache
								.get(key);
						if (snapshot != null) {
							if (AppConfig.isDebug()) {
                                Logger.debug("HttpPostCache", "Disk cache hit");
							}
							inputStream = snapshot.getInputStream(0);
							if (inputStream != null) {
								// Returns from inside the try, so the finally block still closes
								// the stream.
								return IoUtils.readToString(inputStream);
							}
						}
					} catch (IOException e) {
                        Logger.error("HttpPostCache", "getBitmapFromDiskCache - "
								+ e);
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
							}
						}
					}
				}
				// Reached on a miss, a null stream or an IOException, so callers get an empty
				// string and not null.
				response = "";
			}
		}
		return response;
	}

	/**
	 * 保存数据到cache
	 * 
	 * @param request_URL
	 * @param rawData
	 */
	@SuppressWarnings("deprecation")
	public void put(String request_URL, String rawData) {
		if (TextUtils.isEmpty(request_URL) || TextUtils.isEmpty(rawData)) {
			return;
		}
		synchronized (cacheLock) {
			if (diskCache != null) {
				String key = md5Key(request_URL);
				OutputStream out = null;
				Editor editor = null;
				try {
					Snapshot snapshot = diskCache.get(key);
					// A present key means the URL is already cached, so the snapshot stream is
					// closed and the old value is kept.
					if (snapshot != null) {
						snapshot.getInputStream(0).close();
						return;
					}
					editor = diskCache.edit(key);
					if (editor != null) {
						out = editor.newOutputStream(0);
						out.write(rawData.getBytes());
						editor.commit();
						// Clearing the editor after commit stops the finally block from aborting a
						// committed edit; if write or commit throws, the editor is still set and
						// is aborted.
						editor = null;
						out.close();
					}
				} catch (IOException e) {
                    Logger.error("HttpPostCache", "addBitmapToCache - "
							+ e);
				} catch (Exception e) {
                    Logger.error("HttpPostCache", "addBitmapToCache - "
							+ e);
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
						}
					}
					if (editor != null) {
						try {
							editor.abort();
						} catch (IOException e) {
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void remove(String request_URL) {
		String key = md5Key(request_URL);
		// Waits for start-up the same way get does, so diskCache is read only after initDiskCache
		// has decided whether it opened.
		synchronized (cacheLock) {
			while (diskCacheStarting) {
				try {
					cacheLock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		if (diskCache != null) {
			InputStream inputStream = null;
			try {
				diskCache.remove(key);
			} catch (IOException e) {
                Logger.error("HttpPostCache", "remove cache - "
						+ e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

}
