/*
 * Parses the getLbsInfo reply as a MoguPageData of AmapLbs and passes it to view.onLbsInfo, which
 * accepts it as a MoguData.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

class LbsPageCallback implements Callback.CommonCallback<String> {
    final LbsDataListener listener;
    final ApiModelImpl model;

    LbsPageCallback(ApiModelImpl m, LbsDataListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onError(Throwable e, boolean b) {
        e.printStackTrace();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response.toString());
        // The page type keeps the paging fields, even though the view and listener see the result
        // only as MoguData.
        MoguPageData<AmapLbs> dm = new GsonBuilder().create().fromJson(response.toString(), new LbsPageType(this).getType());
        // Forwarded with no status or null check.
        model.view.onLbsInfo(dm, listener);
    }
}
