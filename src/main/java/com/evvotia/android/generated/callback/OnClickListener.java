package com.evvotia.android.generated.callback;

/**
 * Click listener that forwards a click to its binding together with the source id, so one binding
 * can serve several click expressions through a single callback method.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The stored source id tells the binding which click expression fired, because every
        // listener built on it calls the same method.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
