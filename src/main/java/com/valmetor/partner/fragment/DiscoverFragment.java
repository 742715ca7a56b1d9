/*
 * Discover tab screen: inflates its layout and injects annotated views, then in onActivityCreated
 * builds an auto-scrolling ad pager and wires four entry buttons. Ads are requested through
 * ForumRepository with a callback that holds this fragment, and the adapter is built over the same
 * ads list. The pager advances every 3000 ms. Clicks are dispatched by view id to open one of
 * three activities or to show a toast.
 */
package com.valmetor.partner.fragment;

import com.valmetor.partner.adapter.AdImagePagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.CommunityActivity;
import com.valmetor.partner.activity.FriendCircleActivity;
import com.valmetor.partner.activity.RanklistActivity;
import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.widget.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import forum.net.ForumCommentApi;
import forum.net.ForumRepository;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.LogUtil;

public class DiscoverFragment extends BaseFragment implements
		View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflating with a null root means the layout's root has no parent to resolve its layout
		// attributes against.
		View view = inflater.inflate(R.layout.main_discover, null);
		ViewUtils.inject(this, view);
		return view;
	}

	public static Fragment newInstance() {
		return new DiscoverFragment();
	}

	@ViewInject(R.id.ad_pager)
	AutoScrollViewPager adPager;

	AdImagePagerAdapter adAdapter;
	private List<Ad> ads;
	private ForumCommentApi adRequester;

	@ViewInject(R.id.friend_circle_button)
	View friendCircleButton;
	@ViewInject(R.id.community_button)
	View communityButton;
	@ViewInject(R.id.coming_soon_button)
	View comingSoonButton;
	@ViewInject(R.id.rank_button)
	View rankButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs here rather than in onCreate because it uses the views injected in
		// onCreateView, which the fragment lifecycle calls first.
		initView();
		LogUtil.logDebug("onActivityCreated");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initView() {
		adRequester = new ForumRepository();
		ads = new ArrayList<Ad>();
		// The adapter wraps the ads list created just above, which is still empty when the pager
		// is bound.
		adAdapter = new AdImagePagerAdapter(getActivity(), ads);
		adRequester.requestAds(1, new DiscoverAdCallback(this));
		adPager.setAdapter(adAdapter);
		adPager.setInterval(3000);
		adPager.startAutoScroll();
		friendCircleButton.setOnClickListener(this);
		communityButton.setOnClickListener(this);
		comingSoonButton.setOnClickListener(this);
		rankButton.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each handled id matches one of the four buttons registered in initView; any other view
		// falls to the default branch and does nothing.
		switch (v.getId()) {
		case R.id.friend_circle_button:
			startActivity(new Intent(getActivity(), FriendCircleActivity.class));
			break;
		case R.id.community_button:
			startActivity(new Intent(getActivity(), CommunityActivity.class));
			break;
		case R.id.coming_soon_button:
			ToastUtil.show(getActivity(), "程序员哥哥正在马不停蹄的研究中，很久就能和大家见面了");
			break;
		case R.id.rank_button:
			startActivity(new Intent(getActivity(), RanklistActivity.class));
			break;
		default:
			break;
		}
	}
}
