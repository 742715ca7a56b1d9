/*
 * Fills each row of a ranking list from a CyclingOrder item and its user. It shows the avatar,
 * nickname, address, gender icon, ride count, distance and time, plus a medal for the first three
 * positions and a 1-based number for the rest. Avatars with a URL load through
 * RankOrderImageCallback, which rounds them. A row whose order has no user is reset to a default
 * avatar and empty fields, so recycled rows carry nothing over.
 */
package com.valmetor.partner.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.CyclingOrder;

import org.xutils.x;

import java.text.DecimalFormat;

public class RankOrderAdapter<T> extends DataListAdapter<T>{

    private int itemWidth ;

    public RankOrderAdapter(Context context) {
        super(context);

        // Screen width minus 30 dp, rounded to whole pixels, split into four. For example, 1080 px
        // at density 3 gives (1080 - 90) / 4 = 247.
        itemWidth =  (((Activity)context).getWindowManager().getDefaultDisplay().getWidth() - (int)(30*MoGuApplication.getInstance().density +0.5f))/4 ;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        if( convertView == null ){
            convertView = inflater.inflate(R.layout.rank_list_item, null);
        }
        // Items must be non-null CyclingOrder objects, since getUser() is called on this without a
        // check.
        CyclingOrder rankOrder =(CyclingOrder) this.getItems().get(position);

        ImageView rankListImage = (ImageView)(ViewHolderUtils.findView(convertView, R.id.rank_list_image));
        ImageView rankListGender = (ImageView)(ViewHolderUtils.findView(convertView, R.id.rank_list_gender));
        ImageView rankListMedal = (ImageView)(ViewHolderUtils.findView(convertView, R.id.rank_list_medal));
        TextView rankListUserNickname = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_user_nickname));
        TextView rankListTotalMileage = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_total_mileage));
        TextView rankListLocation = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_location));
        TextView rankListRideTime = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_ride_times));
        TextView rankListTotalTime = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_all_times));
        TextView rankListNumber = (TextView) (ViewHolderUtils.findView(convertView, R.id.rank_list_number));
        // "#.##" keeps at most two decimals and drops trailing zeros, so 7.25 stays 7.25 and 5.0
        // shows as 5.
        DecimalFormat df = new DecimalFormat("#.##");

        if(rankOrder.getUser() != null){
            if(!TextUtils.isEmpty(rankOrder.getUser().getImg())){
                x.image().bind(rankListImage, rankOrder.getUser().getImg(), new RankOrderImageCallback(RankOrderAdapter.this,rankListImage));
            }else{
                rankListImage.setImageResource(R.mipmap.ic_a_moreng);
            }
            // A null nickname or address leaves the previous text in place.
            if(rankOrder.getUser().getNickname() != null){
                rankListUserNickname.setText(rankOrder.getUser().getNickname());
            }
            if(rankOrder.getUser().getAddress() != null){
                rankListLocation.setText(rankOrder.getUser().getAddress());
            }
            // Zero counts, distances and times are shown as empty text.
            if(rankOrder.getCyclingCount() != 0){
                rankListRideTime.setText(rankOrder.getCyclingCount()+"次");
            }else{
                rankListRideTime.setText("");
            }
            if(rankOrder.getKms() != 0){
                rankListTotalMileage.setText(df.format(rankOrder.getKms())+"km");
            }else{
                rankListTotalMileage.setText("");
            }
            // Sex value 1 gets the woman icon; any other value gets the man icon.
            if(rankOrder.getUser().getSex() == 1)
            {
                rankListGender.setImageResource(R.mipmap.ic_user_woman);
            }else
            {
                rankListGender.setImageResource(R.mipmap.ic_user_man);
            }
            if(rankOrder.getCyclingTimes() != 0){
                rankListTotalTime.setText(df.format(rankOrder.getCyclingTimes())+"h");
            }else{
                rankListTotalTime.setText("");
            }
            // The top three show a medal instead of a number. Position 3 is the first numbered
            // row, showing "4".
            if(position < 3)
            {
                rankListNumber.setVisibility(View.INVISIBLE);
            }
            else
            {
                rankListNumber.setVisibility(View.VISIBLE);
                rankListNumber.setText(position+1+"");
            }
            // Positions 0 to 2 map to gold, silver and bronze. Any other position hides the medal.
            switch (position){
                case 0:
                    rankListMedal.setVisibility(View.VISIBLE);
                    rankListMedal.setImageResource(R.mipmap.gold_medal);
                    break;
                case 1:
                    rankListMedal.setVisibility(View.VISIBLE);
                    rankListMedal.setImageResource(R.mipmap.silver_medal);
                    break;
                case 2:
                    rankListMedal.setVisibility(View.VISIBLE);
                    rankListMedal.setImageResource(R.mipmap.bronze_medal);
                    break;
                default:
                    rankListMedal.setVisibility(View.INVISIBLE);
                    break;
            }
        }else{
            // With no user, every field is reset and both rank markers are hidden, so none of a
            // recycled row's old data shows.
            rankListImage.setImageResource(R.mipmap.ic_a_moreng);
            rankListGender.setImageDrawable(null);
            rankListUserNickname.setText("");
            rankListLocation.setText("");
            rankListRideTime.setText("");
            rankListTotalMileage.setText("");
            rankListTotalTime.setText("");
            rankListNumber.setVisibility(View.INVISIBLE);
            rankListMedal.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
