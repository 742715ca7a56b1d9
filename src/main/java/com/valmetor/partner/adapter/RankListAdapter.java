/*
 * Fills each row of a ranking list from a CyclingOrder item and its user. It shows the avatar,
 * nickname, address, gender icon and ride count, with distance and time formatted to at most two
 * decimals. The first three positions get gold, silver and bronze medals and no number; later
 * positions get a visible 1-based rank number. Avatars with a URL load through
 * RankListImageCallback, which rounds them; without one a default image is used.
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

public class RankListAdapter<T> extends DataListAdapter<T>{

    private int itemWidth ;

    public RankListAdapter(Context context) {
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
        // Items must be CyclingOrder objects, or this cast throws.
        CyclingOrder rankListInfo = (CyclingOrder)this.getItems().get(position);

        ImageView rankListImage = (ImageView)(ViewHolderUtils.findView(convertView, R.id.rank_list_image));
        ImageView rankListGender = (ImageView)(ViewHolderUtils.findView(convertView, R.id.rank_list_gender));
        ImageView rankListMedal = (ImageView)(ViewHolderUtils.findView(convertView, R.id.rank_list_medal));
        TextView rankListUserNickname = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_user_nickname));
        TextView rankListTotalMileage = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_total_mileage));
        TextView rankListLocation = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_location));
        TextView rankListRideTimes = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_ride_times));
        TextView rankListAllTimes = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_all_times));
        TextView rankListNumber = (TextView)(ViewHolderUtils.findView(convertView, R.id.rank_list_number));

        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as 12.5 and
        // 3.0 as 3.
        DecimalFormat df = new DecimalFormat("#.##");

        // A null item or null user skips all binding, so a recycled row keeps what it last showed.
        if( rankListInfo != null && rankListInfo.getUser() != null){
            if(!TextUtils.isEmpty(rankListInfo.getUser().getImg())){
                x.image().bind(rankListImage, rankListInfo.getUser().getImg(), new RankListImageCallback(RankListAdapter.this,rankListImage));
            }else{
                rankListImage.setImageResource(R.mipmap.ic_a_moreng);
            }
            // A null nickname or address leaves the previous text in place.
            if(rankListInfo.getUser().getNickname() != null){
                rankListUserNickname.setText(rankListInfo.getUser().getNickname());
            }
            if(rankListInfo.getUser().getAddress() != null){
                rankListLocation.setText(rankListInfo.getUser().getAddress());
            }
            // Zero counts, distances and times are shown as empty text.
            if(rankListInfo.getCyclingCount() != 0){
                rankListRideTimes.setText(rankListInfo.getCyclingCount()+"次");
            }else{
                rankListRideTimes.setText("");
            }
            if(rankListInfo.getKms() != 0){
                rankListTotalMileage.setText(df.format(rankListInfo.getKms())+"km");
            }else{
                rankListTotalMileage.setText("");
            }
            // Sex value 1 gets the woman icon; any other value gets the man icon.
            if(rankListInfo.getUser().getSex() == 1)
            {
                rankListGender.setImageResource(R.mipmap.ic_user_woman);
            }else
            {
                rankListGender.setImageResource(R.mipmap.ic_user_man);
            }
            if(rankListInfo.getCyclingTimes() != 0){
                rankListAllTimes.setText(df.format(rankListInfo.getCyclingTimes())+"h");
            }else{
                rankListAllTimes.setText("");
            }
            // The top three show a medal instead of a number. Position 3 is the first to show a
            // number, "4".
            if(position < 3)
            {
                rankListNumber.setVisibility(View.INVISIBLE);
            }
            else
            {
                rankListNumber.setVisibility(View.VISIBLE);
                rankListNumber.setText(position+1+"");
            }
            // Positions 0 to 2 map to gold, silver and bronze. The default case hides the medal so
            // a recycled row loses an old one.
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
        }
        return convertView;
    }
}
