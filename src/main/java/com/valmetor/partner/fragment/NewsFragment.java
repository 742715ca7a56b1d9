/*
 * Shows a paged, pull-to-refresh list of news items, held as Active objects from ActiveDataLoader,
 * and opens NewsInfoActivity for a tapped one. It follows the same flow as ActFragment but passes
 * 0 instead of 1 as the loader's first argument and registers no broadcast receiver.
 * onActivityCreated requests page 1, pull-down resets the page and pull-up advances it.
 * onDataLoaded replaces the list on page 1 or appends later pages.
 */
package com.valmetor.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.active.ActiveDataCallback;
import app.active.ActiveDataLoader;
import app.active.ActiveDataLoaderImpl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.NewsInfoActivity;
import com.valmetor.partner.adapter.NewsListAdapter;
import com.valmetor.partner.bean.Active;
import com.valmetor.partner.bean.MoguData;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻fragment
 */
public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener,ActiveDataCallback,PullToRefreshBase.OnRefreshListener2<ListView>{
	@ViewInject(R.id.listview)
	PullToRefreshListView listView;
	private NewsListAdapter<Active> adapter;
	private ActiveDataLoader loader;
	private List<Active> newsList;
	/**
	 * Read by onDataLoaded, so each pull handler sets it before calling load.
	 */
	private int currentPage = 1;
	
	public static Fragment newInstance() {
		return new NewsFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View emptyView =  LayoutInflater.from(getActivity()).inflate(R.layout.load_empty, null);
		listView.getRefreshableView().setSelector(R.color.selectable_background_moguios);;
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		// Enables both gestures so that both refresh callbacks fire.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(this);
		newsList = new ArrayList<Active>();
		adapter = new NewsListAdapter<Active>(getActivity());
		listView.setAdapter(adapter);
		loader = new ActiveDataLoaderImpl();
		loader.load(0, currentPage, this);
	}
	@Override
	public <T> void onDataLoaded(MoguData<T> data) {
		listView.onRefreshComplete();
		// Page 1 empties the list first. For example, a pull-down after three loaded pages drops
		// those items and keeps only the new page 1.
		if(currentPage==1){
			newsList.clear();
		}
		// With no data, nothing is appended or refreshed, but the call above has still ended the
		// refresh animation.
		if(data.getData() != null){
			List<Active> list = (List<Active>) data.getData();
			newsList.addAll(list);
			adapter.setItems(newsList);
			adapter.refresh();
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 1;
		loader.load(0, currentPage, this);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage++;
		loader.load(0, currentPage, this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The index is shifted by one because the pull-to-refresh list keeps its loading header at
		// position 0.
		Active news= (Active) adapter.getItems().get(position-1);
		Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
		// Uses the same "active" key as ActFragment. putExtra accepts the Active only because it
		// is Serializable or Parcelable.
		intent.putExtra("active", news);
		startActivity(intent);
	}
}
