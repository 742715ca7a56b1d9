/*
 * Wires views through two injectors and requires the host activity to implement
 * FragmentToActivity. onCreateView injects with xUtils and sets injected. onViewCreated repeats
 * that injection only when a subclass built its own view without calling super. It then binds
 * ButterKnife and keeps the Unbinder, which onDestroy releases.
 */
package com.valmetor.partner.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseFragment extends Fragment {

	protected FragmentToActivity listener;
	/**
	 * True once this class's onCreateView has run, so onViewCreated does not inject a second time.
	 */
	private boolean injected = false;
	Unbinder unbinder;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		injected = true;
		return org.xutils.x.view().inject(this, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!injected)
			org.xutils.x.view().inject(this, this.getView());

		unbinder = ButterKnife.bind(this, this.getView());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {

		try {
			listener = (FragmentToActivity) activity;
		} catch (Exception ex) {
			throw new ClassCastException(activity.toString()
					+ " must implement FragmentToActivity");
		}
		super.onAttach(activity);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	public interface FragmentToActivity {

	}
}
