/*
 * Shows stores in a grid. loadStores sets the toolbar, attaches a StoreGridAdapter given an empty
 * list, and starts a CooperationStoreLoader that reports back to this activity through
 * onStoresLoaded. Loaded stores are appended to that list and the adapter is notified. Tapping a
 * cell opens HelpExplainActivity with the store's src1 value as the "url" extra.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cooperation.CooperationStoreLoader;
import app.cooperation.StoreListener;

import com.valmetor.partner.R;
import com.valmetor.partner.adapter.StoreGridAdapter;
import com.valmetor.partner.bean.CooperationStore;
import com.valmetor.partner.bean.MoguData;

import java.util.ArrayList;
import java.util.List;

public class MoguShopActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener, StoreListener {
    /**
     * Controller
     **/
    @BindView(R.id.gv_mogu_shop)
    GridView gv_mogu_shop;

    /**
     * Data
     **/
    StoreGridAdapter<CooperationStore> adapter;
    /**
     * onStoresLoaded appends to this list, and onItemClick reads from it using the tapped grid
     * position.
     */
    List<CooperationStore> stores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mogu_shop);
        ButterKnife.bind(this);
        loadStores();
    }

    private void loadStores(){
        setupToolbar("商城");
        adapter = new StoreGridAdapter<CooperationStore>(this);
        stores = new ArrayList<>();
        adapter.setItems(stores);
        gv_mogu_shop.setAdapter(adapter);
        gv_mogu_shop.setOnItemClickListener(this);

        new CooperationStoreLoader(this).load();
    }

    @Override
    public void onStoresLoaded(MoguData<List<CooperationStore>> groupStoreMoguData) {
        // A null result leaves the list and the grid unchanged.
        if (groupStoreMoguData != null) {
            stores.addAll(groupStoreMoguData.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        Intent intent = new Intent();
        intent.putExtra("Title", "商城");
        // The grid position i is used directly as the list index, so the grid and the list must
        // stay in the same order.
        intent.putExtra("url", stores.get(i).getSrc1());
        intent.setClass(this, HelpExplainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
