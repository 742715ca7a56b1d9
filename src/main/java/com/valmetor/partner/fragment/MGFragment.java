/*
 * Base fragment that binds its subclass's annotated view fields with ButterKnife once the view
 * exists, and releases them in onDestroy. Subclasses can use bound views only after onViewCreated
 * has run.
 */
package com.valmetor.partner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class MGFragment
        extends Fragment {
    Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
