package hact3tmp;

import android.app.Activity;
import android.content.Intent;

import com.valmetor.partner.activity.*;
import com.valmetor.partner.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private <T extends Activity> T open(Class<T> c, Intent i) {
        return (i == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, i)).setup().get();
    }
    @Test public void publishDynamic() { PublishDynamicActivity a = open(PublishDynamicActivity.class, null);
        a.findViewById(com.valmetor.partner.R.id.mg_right).performClick(); }
    @Test public void ownCircle() { open(OwnCircleActivity.class, null); }
    @Test public void ownClub() { open(OwnClubActivity.class, null); }
    @Test public void addTeamMateNew() { open(AddTeamMateActivityNew.class, null); }
    @Test public void sendMsg() { open(TeamMateSendMsgActivity.class, new Intent().putExtra("appointId", "4")); }
    @Test public void userClub() { open(UserClubActivity.class, new Intent().putExtra("userId", 3)); }
    @Test public void userList() { ArrayList<User> u = new ArrayList<>(); u.add(new User());
        open(Action_userList_info_Activity.class, new Intent().putExtra("userinfo", u)); }
    @Test public void scanResult() { com.valmetor.partner.bean.MoguData<Object> d = new com.valmetor.partner.bean.MoguData<>(); d.setMessage("x");
        open(ScanDeviceResultActivity.class, new Intent().putExtra("moguData", d)); }
}
