/*
 * Declares the callbacks a push message screen implements; the presenter and its subscriber call
 * them to show loading, results or the empty state.
 */
package app.push.view;

import com.valmetor.partner.bean.PushMessage;

import java.util.List;

public interface PushMessageContract {

    interface PushMessageView {

        void showMessages(List<PushMessage> messages);
        void showLoading();
        void hideLoading();
        void showEmpty();
    }
}
