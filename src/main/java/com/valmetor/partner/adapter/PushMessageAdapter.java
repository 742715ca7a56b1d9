/*
 * Shows PushMessage entries in a RecyclerView on top of BaseWrapperRecyclerAdapter. Holders come
 * from item_msg and are bound with the message content and a relative time. When onItemClick sees
 * the content view, it posts a random colour as a payload through notifyItemChanged.
 * onBindViewHolder then applies that payload as the content background, without a full rebind.
 * Other clicks show a toast with the position.
 */
package com.valmetor.partner.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.PushMessage;
import com.valmetor.partner.util.TimeUtil;

import java.security.SecureRandom;
import java.util.List;

import com.github.zalbevik.recyclerviewutils.BaseWrapperRecyclerAdapter;
import com.github.zalbevik.recyclerviewutils.common.ClickableViewHolder;
import com.github.zalbevik.recyclerviewutils.listener.OnRecyclerItemClickListener;

public class PushMessageAdapter extends BaseWrapperRecyclerAdapter<PushMessage> implements OnRecyclerItemClickListener {

    /**
     * Delegates to createMessageViewHolder. The other override binds through
     * bindMessageViewHolder, so holders must be MessageViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageViewHolder((MessageViewHolder) holder, position);
    }

    public PushMessageAdapter(List<PushMessage> mList) {
        super();
        // All given messages are added through the base class, which owns the list that getItem
        // reads.
        addAll(mList);
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        return new MessageViewHolder(view);
    }

    public void bindMessageViewHolder(MessageViewHolder holder, int position) {
        // getItem(position) must yield a PushMessage or the cast throws.
        PushMessage msg = (PushMessage) getItem(position);
        holder.userNameView.setText(msg.getContent());
        // The creation time is shown relative to now, as TimeUtil formats it.
        holder.messageTimeView.setText(TimeUtil.formatRelativeTime(msg.getCreateTime()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payload, or a holder of another type, the base class does a full bind. Otherwise
        // only the last payload is applied, as an Integer colour, so several queued changes
        // collapse into the newest.
        if (payloads == null || payloads.size() <= 0 || !(holder instanceof MessageViewHolder)) {
            super.onBindViewHolder(holder, position);
        } else {
            ((MessageViewHolder) holder).userNameView.setBackgroundColor((Integer) payloads.get(payloads.size() - 1));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_content:
                // The colour travels as the payload, so only the background changes and the text
                // is not rebound.
                notifyItemChanged(position, randomColor());
                break;
            default:
                Toast.makeText(view.getContext(), "on click " + position, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public static int randomColor() {
        // Hue is a random whole number from 0 to 358, with full saturation and value, at alpha 150
        // of 255. For example, hue 120 gives a translucent pure green.
        return Color.HSVToColor(150, new float[]{new SecureRandom().nextInt(359), 1, 1});
    }

    /**
     * Looks up the two text views once per holder, for bindMessageViewHolder and the payload path.
     */
    class MessageViewHolder extends ClickableViewHolder {
        TextView userNameView;
        TextView messageTimeView;

        public MessageViewHolder(View view) {
            super(view);
            userNameView = view.findViewById(R.id.tv_user_name);
            messageTimeView = view.findViewById(R.id.tv_message_time);
        }
    }

}
