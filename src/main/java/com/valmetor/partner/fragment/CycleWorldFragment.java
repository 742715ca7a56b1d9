/*
 * Shows a discover screen with an auto-scrolling ad pager and three entries that open other
 * activities. getInstance hands out one shared fragment, and onCreateView inflates and binds the
 * views. onActivityCreated runs initViews, which starts the pager on an empty list and asks
 * ForumRepository for ads. AdListCallback later swaps the loaded ads into the adapter. Clicks on
 * the three layouts go through onClick to their activities.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.CollectionActivity;
import com.valmetor.partner.activity.CommunityActivity;
import com.valmetor.partner.activity.OwnPointsFragment;
import com.valmetor.partner.adapter.AdImagePagerAdapter;
import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.widget.AutoScrollViewPager;

import forum.net.AdListListener;
import forum.net.ForumCommentApi;
import forum.net.ForumRepository;

import java.util.ArrayList;
import java.util.List;

public class CycleWorldFragment extends Fragment implements View.OnClickListener {
	@BindView(R.id.view_pager)
	AutoScrollViewPager viewpager; // 轮播图
	@BindView(R.id.layout_dynamic)
	View layout_dynamic;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.layout_post_bar)
	View layout_post_bar;
	@BindView(R.id.layout_post_collection)
	View layout_post_collection;


	private List<Ad> ads;
	private ForumCommentApi adDispatcher;
	private AdImagePagerAdapter adapter;

	/**
	 * A single shared instance: getInstance creates it on the first call and returns that same
	 * fragment on later calls until that fragment is destroyed.
	 */
	static CycleWorldFragment instance;

	public static Fragment getInstance() {
		if (instance == null) {
			instance = new CycleWorldFragment();
		}
		return instance;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.discover_fragment, container,
				false);
		// Binds the @BindView fields to this view. They must be bound before initViews
		// dereferences them in onActivityCreated.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initViews() {
		adDispatcher = new ForumRepository();
		// The adapter holds this list from the start, so the pager can be attached before any ads
		// arrive.
		ads = new ArrayList<>();
		adapter = new AdImagePagerAdapter(getActivity(), ads);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(getString(R.string.main_bm_im_world));
		// The result arrives through AdListCallback, which updates the adapter that is set on the
		// pager just below.
		adDispatcher.requestAds(1, new AdListCallback());
		viewpager.setAdapter(adapter);
		viewpager.setInterval(3000);
		viewpager.startAutoScroll();

		layout_dynamic.setOnClickListener(this);
		layout_post_bar.setOnClickListener(this);
		layout_post_collection.setOnClickListener(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared field only if it still points to this fragment, so a newer instance is
		// not dropped.
		if (instance == this) {
			instance = null;
		}
	}

	class AdListCallback implements AdListListener {

		@Override
		public void onAdsLoaded(MoguData<List<Ad>> data) {
			// An empty ad list leaves the current ads in place. For example, a response with zero
			// ads skips both setAds and notifyDataSetChanged.
			if (data != null && data.getData().size() > 0) {
				adapter.setAds(data.getData());
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_dynamic:
			startActivity(new Intent(getActivity(), OwnPointsFragment.class));
			break;
		case R.id.layout_post_collection:
			startActivity(new Intent(getActivity(), CollectionActivity.class));
			break;
		case R.id.layout_post_bar:
			startActivity(new Intent(getActivity(), CommunityActivity.class));
			break;

		}

	}
}
