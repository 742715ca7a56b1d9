/*
 * Shows team chat-room voice messages in a RecyclerView and gives each message one of two row
 * layouts. The own-message layout is used when getItemViewType returns 2, and the other layout is
 * used otherwise. onCreateViewHolder inflates the layout for that type, and ButterKnife binds the
 * holder's four views. onBindViewHolder then fills in the relative send time, a circular avatar,
 * the nickname and a voice-play animation driven by the message's play flag. The list passed in is
 * kept by reference, so changes to it appear once the adapter is notified.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.TeamChatroomDTO;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.TimeUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CTeamMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    /**
     * This is the caller's list object itself. getItemCount, getItemViewType and onBindViewHolder
     * all read it directly.
     */
    private List<TeamChatroomDTO> messages;
    Context context;

    public CTeamMsgAdapter(List<TeamChatroomDTO> messages, Context context) {
        this.messages = messages;
        this.context = context;
        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder vh;
        View view;
        // i is the value getItemViewType returned. 2 picks the own-message layout and any other
        // value picks the other one. Passing false for attachToRoot lets the RecyclerView add the
        // row itself while the parent still supplies the layout params.
        if (i == 2) {
            view = inflater.inflate(R.layout.layout_cteam_msg_own_item, viewGroup, false);
            vh = new CTeamOwnInfoHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_cteam_msg_item, viewGroup, false);
            vh = new CTeamInfoHolder(view);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        //当前用户发送的消息为 2，其他为 1
        UserInfo user = new UserInfo();
        // Both ids are turned into strings before the compare, and a null id stays null. Equal
        // strings give type 2: for example, user id 15 and message userId 15 give "15" and "15",
        // so the row uses the own layout.
        String type = user.getId() == null ? null : user.getId().toString();
        String objtype = messages.get(position).getUserId() == null ? null : messages.get(position).getUserId().toString();
        if (type.equals(objtype)) {
            return 2;
        }
        return 1;
    }

    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CTeamInfoHolder) {
            CTeamInfoHolder holder = (CTeamInfoHolder) viewHolder;
            // The message is read at the holder's adapter position from getHolderPosition, not at
            // the argument i.
            int tempPosition = getHolderPosition(holder);
            TeamChatroomDTO message = messages.get(tempPosition);

            ImageOptions.Builder io = new ImageOptions.Builder();
            holder.speakTimes.setText(TimeUtil.formatRelativeTime(message.getCreateTime()));

            // The background is reset on every bind, so a recycled row gets the left-side
            // animation again. The cast relies on that drawable resource being an
            // AnimationDrawable.
            holder.iv_voice_play.setBackgroundResource(R.drawable.anim_play_voice_left);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_voice_play.getBackground();
            // The animation starts only when the message is flagged as playing, and stops when it
            // is not. The isRunning checks prevent calling start or stop twice.
            if(message.getIsplay()){
                if(!animationDrawable.isRunning())
                {
                    animationDrawable.start();
                }
            }else if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }

            io.setCircular(true);

            //用户头像显示
            if (!TextUtils.isEmpty(message.getUserImg())) {
                // Logs whether the tag already matches, together with the address and the current
                // tag.
                LogUtil.logInfo(message.getUserImg().equals(holder.team_image_user.getTag()) + ":::::" +
                        message.getUserImg() + "--------------" + holder.team_image_user.getTag());
                // The avatar's tag holds the last loaded address. A load starts only when the new
                // address differs from it, so rebinding the same avatar into a recycled row skips
                // another load. An empty address leaves the old image in place.
                if (!message.getUserImg().equals((holder.team_image_user.getTag()))) {
                    holder.team_image_user.setTag(message.getUserImg());
                    x.image().bind(holder.team_image_user, message.getUserImg(), io.build(), new TeamInfoImageCallback(this, holder));
                }
            }

            // An empty nickname leaves whatever text the reused row showed before.
            if (!TextUtils.isEmpty(message.getNickname())) {
                holder.userName.setText(message.getNickname());
            }
        } else {
            CTeamOwnInfoHolder holder = (CTeamOwnInfoHolder) viewHolder;
            int tempPosition = getHolderPosition(holder);
            TeamChatroomDTO message = messages.get(tempPosition);

            ImageOptions.Builder io = new ImageOptions.Builder();
            // Own messages use the right-side animation and otherwise follow the same start and
            // stop rule as the other branch.
            holder.iv_voice_play.setBackgroundResource(R.drawable.anim_play_voice_right);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_voice_play.getBackground();

            if(message.getIsplay()){
                if(!animationDrawable.isRunning())
                    animationDrawable.start();
            }else if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }

            io.setCircular(true);

            if (!TextUtils.isEmpty(message.getUserImg())) {
                // This uses the same tag check as the other branch, but the callback class is
                // UserIconCallback.
                if (!message.getUserImg().equals((holder.team_image_user.getTag()))) {
                    holder.team_image_user.setTag(message.getUserImg());
                    x.image().bind(holder.team_image_user, message.getUserImg(), io.build(), new UserIconCallback(this, holder));
                }
            }

            if (!TextUtils.isEmpty(message.getNickname())) {
                holder.userName.setText(message.getNickname());
            }
            // The time is set last here, but it is the same relative-time text as in the other
            // branch.
            holder.speakTimes.setText(TimeUtil.formatRelativeTime(message.getCreateTime()));
        }
    }


    @Override
    public int getItemCount() {
        // The list must not be null.
        return messages.size();
    }

    //当前登陆用户消息
    class CTeamOwnInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_team_username)
        TextView userName;//姓名

        @BindView(R.id.iv_team_user)
        ImageView team_image_user;//头像

        @BindView(R.id.tv_team_msg_times)
        TextView speakTimes;

        @BindView(R.id.iv_voice_play)
        ImageView iv_voice_play;


        public CTeamOwnInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * This has the same four fields and ids as CTeamOwnInfoHolder. Only the layout inflated for it
     * differs.
     */
    class CTeamInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_team_username)
        TextView userName;//姓名

        @BindView(R.id.iv_team_user)
        ImageView team_image_user;//头像

        @BindView(R.id.tv_team_msg_times)
        TextView speakTimes;

        @BindView(R.id.iv_voice_play)
        ImageView iv_voice_play;


        public CTeamInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
