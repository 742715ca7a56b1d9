package app.treasure;

import com.valmetor.partner.bean.MoguData;

/**
 * Gets the parsed reply of a treasure request.
 */
public interface ResponseCallback {
    <T> void onResponse(MoguData<T> responseData);
}
