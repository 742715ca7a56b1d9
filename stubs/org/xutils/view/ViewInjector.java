// Small working replacement for xUtils 3's x.view(); written from this app's calls.
package org.xutils.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app calls x.view().inject(...) from its base screens, but none of its classes carries an
 * xUtils 3 annotation (@ContentView, @ViewInject, @Event): views there are bound by ButterKnife or
 * xUtils 2. So injecting sets nothing, and the inflater form, having no @ContentView layout to
 * inflate, returns null (the fragments override onCreateView themselves).
 */
public final class ViewInjector {

    public void inject(Activity activity) {
    }

    public void inject(Object handler, View view) {
    }

    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
