package app.dynamic;

import com.valmetor.partner.bean.MoguData;

/**
 * Gets the reply to publishing a dynamic.
 */
public interface PublishCallback {
    void onPublished(MoguData<Object> moguData);
}
