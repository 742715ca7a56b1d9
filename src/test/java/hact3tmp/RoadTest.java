package hact3tmp;

import android.content.Intent;

import com.valmetor.partner.activity.RoadBookActivity;
import com.valmetor.partner.activity.RoadBookInfoActivity;
import com.valmetor.partner.bean.CycleLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadTest {
    @Test public void roadBook() {
        RoadBookActivity a = Robolectric.buildActivity(RoadBookActivity.class).setup().get();
        a.findViewById(com.valmetor.partner.R.id.btn_save).performClick();
    }
    @Test public void roadBookInfo() {
        CycleLine l = new CycleLine(); l.setId(3); l.setUid(5); l.setTitle("A-B"); l.setDistance(12345.0);
        Robolectric.buildActivity(RoadBookInfoActivity.class, new Intent().putExtra("CycleLine", l)).setup().get();
    }
}
