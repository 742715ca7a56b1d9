package com.valmetor.partner.fragment;

import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import forum.net.AdListListener;

/**
 * Puts the loaded ads into the discover page's pager; an empty reply keeps what it shows.
 */
class DiscoverAdCallback implements AdListListener {
	final DiscoverFragment fragment;

	DiscoverAdCallback(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdsLoaded(MoguData<List<Ad>> data) {
		if (data != null && data.getData() != null && data.getData().size() > 0) {
			fragment.adAdapter.setAds(data.getData());
			fragment.adAdapter.notifyDataSetChanged();
		}
	}
}
