/*
 * Callable base holding the argument array that BackgroundTask sets before submitting it.
 */
package com.zenbevio.secure.task;

import java.util.concurrent.Callable;

abstract class ParamCallable implements Callable {
  Object[] params;
}
