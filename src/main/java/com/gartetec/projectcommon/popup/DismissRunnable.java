/*
 * Dismisses the popup that belongs to the given listener, once the handler queue runs it.
 */
package com.gartetec.projectcommon.popup;

class DismissRunnable implements Runnable {
    final DismissAnimationListener listener;

    DismissRunnable(DismissAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.dismiss();
    }
}
