/*
 * Passes the host activity's start, stop, pause, resume and destroy callbacks on to the listener
 * that has been set on the fragment. Each override calls super first and then the listener. With
 * no listener, the fragment only does what the Fragment defaults do.
 */
package com.selvavio.open.fragment;

import android.app.Fragment;

import com.selvavio.open.lifecycle.LifecycleListener;

/**
 * A view-less fragment added to the host activity so that an ad follows its lifecycle.
 */
public class LifecycleFragment extends Fragment {
    /**
     * Set by the code that adds the fragment. It may stay null, so each callback checks it first.
     */
    public LifecycleListener listener;

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) listener.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) listener.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) listener.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.onDestroy();
    }
}
