package w2socialtmp;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.DriveBBSCommentActivity;
import com.valmetor.partner.bean.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SocialSmokeTest {
    @Test
    public void topicScreenShowsTopic() {
        Topic topic = new Gson().fromJson("{\"id\":7,\"content\":\"hello\",\"createTime\":\"1700000000000\",\"imgs\":\"\",\"user\":{\"nickname\":\"bob\"}}", Topic.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DriveBBSCommentActivity.class).putExtra("topic", topic);
        DriveBBSCommentActivity a = Robolectric.buildActivity(DriveBBSCommentActivity.class, i).setup().get();
        assertEquals("bob", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("hello", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        a.findViewById(R.id.tv_send).performClick();
    }
}
