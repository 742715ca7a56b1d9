/*
 * Binds the four views of BluetoothDeviceList by id after the base toolbar binder has bound its
 * own, and clears them again on unbind. bindViews can cast the base result to ListUnbinder because
 * createUnbinder is overridden to return one, so the base class builds the right unbinder type.
 */
package com.valmetor.partner.view.bluetooth;

import butterknife.internal.Finder;
import butterknife.Unbinder;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder;

public class BluetoothDeviceList$$ViewBinder<T extends BluetoothDeviceList> extends BaseToolbarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        ListUnbinder unbinder = (ListUnbinder) super.bindViews(finder, target, source);
        // findRequiredView fails if the id is absent from the inflated layout, and the quoted text
        // names the field in that error, so each id here must exist in the activity's layout.
        target.mListView = finder.castView(
                finder.findRequiredView(source, R.id.device_list, "field 'mListView'"), R.id.device_list, "field 'mListView'");
        target.ble_status = finder.castView(
                finder.findRequiredView(source, R.id.b_bar_publish, "field 'ble_status'"), R.id.b_bar_publish, "field 'ble_status'");
        target.seachButton = finder.castView(
                finder.findRequiredView(source, R.id.start_seach, "field 'seachButton'"), R.id.start_seach, "field 'seachButton'");
        target.pb = finder.castView(finder.findRequiredView(source, R.id.p_bluetooth, "field 'pb'"), R.id.p_bluetooth, "field 'pb'");
        return unbinder;
    }

    @Override
    protected ListUnbinder<T> createUnbinder(T target) {
        return new ListUnbinder<T>(target);
    }

    protected static class ListUnbinder<T extends BluetoothDeviceList> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

        protected ListUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearViews(T target) {
            // Base toolbar views are cleared first, then the four fields set in bindViews, so the
            // activity keeps no view references after unbinding.
            super.clearViews(target);
            target.mListView = null;
            target.ble_status = null;
            target.seachButton = null;
            target.pb = null;
        }
    }

}
