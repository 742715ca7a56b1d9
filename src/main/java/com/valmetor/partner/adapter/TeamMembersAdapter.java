/*
 * Lists TeamUserDTO members in a RecyclerView, with an optional header at position 0. Once
 * setHeaderView has set a non-null view, getItemViewType reports type 0 at position 0 and
 * getItemCount adds one. adjustPosition subtracts one, so member rows still index users from 0.
 * The header holder is inflated from layout_cycle_team_scode and shows a QR code of the team's
 * code. Without a header, every position is type 1 and maps straight to users.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.sao.QrCodeEncoder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TeamMembersAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TeamUserDTO> users;
    private LayoutInflater inflater;

    private View headerView;
    Team team;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserViewHolder((UserViewHolder)holder, position);
    }
    public TeamMembersAdapter(List<TeamUserDTO> users, Context mContext, Team team) {
        this.users = users;
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.team = team;
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        // The view given to setHeaderView only switches header mode on. Here a fresh layout is
        // inflated and replaces headerView.
        if (headerView != null && viewType == 0) {
            headerView = inflater.inflate(R.layout.layout_cycle_team_scode, parent, false);
            ImageView iv_cteam_info = headerView.findViewById(R.id.iv_cteam_info);
            // The team's code string is encoded into a QR bitmap for the header image.
            Bitmap bitmap = new QrCodeEncoder().encode(team.getTwoDimensionCode());
            iv_cteam_info.setImageBitmap(bitmap);
            return new UserViewHolder(headerView);
        } else {
            View itemView = inflater.inflate(R.layout.layout_cteam_item, parent, false);
            return new UserViewHolder(itemView);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Tells RecyclerView that a row appeared at 0, shifting the member rows down by one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null)
            return 1;
        // Only position 0 is the header. With a header, position 1 is the first member.
        if (position == 0)
            return 0;
        return 1;
    }

    /**
     * 去除headerView后的postion
     */
    public int adjustPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (headerView == null) {
            return position;
        }
        // For example, with a header, adapter position 3 maps to users index 2.
        return position - 1;
    }


    public void bindUserViewHolder(UserViewHolder holder, int position) {
        // The header was filled when its holder was created, so there is nothing to bind.
        if (getItemViewType(position) == 0) {
            return;
        }
        // The index comes from the holder's adapter position, not the argument, so it stays
        // correct after the header shift.
        position = adjustPosition(holder);

        TeamUserDTO user = users.get(position);
        // Avatars are loaded as circles. An empty URL clears the icon.
        if(!TextUtils.isEmpty(user.getUserImg())){
            // Avatars are requested as circles through xUtils image options.
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.setCircular(true);
            ImageOptions options = builder.build();
            x.image().bind(holder.iconView,user.getUserImg(),options);
        } else {
            holder.iconView.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(user.getNickname())){
            holder.nameView.setText(user.getNickname());
        } else {
            holder.nameView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set.
        if (headerView == null)
            return users.size();
        return users.size() + 1;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;

        public UserViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.iv_team_user_name);
            iconView = view.findViewById(R.id.iv_team_user_icon);
        }

    }
}
