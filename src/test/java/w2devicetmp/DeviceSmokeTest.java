package w2devicetmp;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.GPSFollowActivity;
import com.valmetor.partner.activity.GPSRobbersActivity;
import com.valmetor.partner.activity.M2_UISetting_Activity;
import com.valmetor.partner.activity.MyBindDeviceActivity;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.view.bluetooth.BluetoothComm;
import com.valmetor.partner.view.bluetooth.CommunicatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceSmokeTest {
    static final Class<?>[] RS = {me.zhanghai.android.materialprogressbar.R.class, android.support.v7.appcompat.R.class, android.support.v7.cardview.R.class, android.support.v7.recyclerview.R.class, android.support.mediacompat.R.class, android.support.design.R.class, android.support.transition.R.class, android.support.compat.R.class, android.support.coordinatorlayout.R.class, com.afollestad.materialdialogs.R.class, in.srain.cube.views.ptr.R.class};
    @Test
    public void myDevices() {
        MyBindDeviceActivity a = Robolectric.buildActivity(MyBindDeviceActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.my_devices_empty).getVisibility());
        a.onDevicesLoaded(new ArrayList<Device>());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_devices_empty).getVisibility());
        List<Device> l = new Gson().fromJson("[{\"id\":3,\"deviceId\":\"D3\",\"nickname\":\"bike\"}]", new TypeToken<List<Device>>(){}.getType());
        a.onDevicesLoaded(l);
        assertEquals(View.GONE, a.findViewById(R.id.my_devices_empty).getVisibility());
        assertEquals(1, ((ListView) a.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void robbers() {
        GPSRobbersActivity a = Robolectric.buildActivity(GPSRobbersActivity.class).setup().get();
        MoguData<DeviceUserDomain> d = new Gson().fromJson("{\"statuscode\":200,\"data\":{\"device\":{\"id\":3,\"deviceId\":\"D3\",\"soc\":3,\"onOff2\":3}}}", new TypeToken<MoguData<DeviceUserDomain>>(){}.getType());
        a.deliver(d);
        assertEquals(View.VISIBLE, a.findViewById(R.id.robbers_battery_icon).getVisibility());
    }

    @Test
    public void m2() {
        M2_UISetting_Activity a = Robolectric.buildActivity(M2_UISetting_Activity.class).setup().get();
        MoguData<DeviceUserDomain> d = new Gson().fromJson("{\"statuscode\":200,\"data\":{\"device\":{\"id\":3,\"deviceId\":\"D3\",\"soc\":3,\"onOff2\":3}}}", new TypeToken<MoguData<DeviceUserDomain>>(){}.getType());
        a.deliver(d);
        assertEquals("当前电量90%", ((TextView) a.findViewById(R.id.battery_text)).getText().toString());
    }

    @Test
    public void follow() {
        Robolectric.buildActivity(GPSFollowActivity.class).setup().get();
    }

    @Test
    public void bluetooth() {
        Robolectric.buildActivity(BluetoothComm.class).setup().get();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommunicatActivity.class).putExtra("address", "00:11:22:33:44:55");
        CommunicatActivity c = Robolectric.buildActivity(CommunicatActivity.class, i).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.valmetor.bluetooth.data").putExtra("data", "hi"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, ((ListView) c.findViewById(R.id.communication_message_listView)).getAdapter().getCount());
        c.findViewById(R.id.send_button_1).performClick();
    }

    public static class Host extends android.support.v4.app.FragmentActivity implements com.valmetor.partner.fragment.BaseFragment.FragmentToActivity {
        @Override
        protected void onCreate(android.os.Bundle b) {
            super.onCreate(b);
            android.widget.FrameLayout f = new android.widget.FrameLayout(this);
            f.setId(4242);
            setContentView(f);
            getSupportFragmentManager().beginTransaction().add(4242, com.valmetor.partner.fragment.GPSRobbersFragment.newInstance(), "g").commitNow();
        }
    }

    @Test
    public void fragment() {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        com.valmetor.partner.fragment.GPSRobbersFragment g = (com.valmetor.partner.fragment.GPSRobbersFragment) h.getSupportFragmentManager().findFragmentByTag("g");
        MoguData<DeviceUserDomain> d = new Gson().fromJson("{\"statuscode\":200,\"data\":{\"device\":{\"id\":3,\"deviceId\":\"D3\",\"soc\":1,\"onOff2\":2}}}", new TypeToken<MoguData<DeviceUserDomain>>(){}.getType());
        g.deliver(d);
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_battery).getVisibility());
    }

    @Test
    public void listAndTrackOverHttp() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        final String[] seen = new String[1];
        server.createContext("/service/", ex -> {
            String path = ex.getRequestURI().getPath();
            seen[0] = path + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            String body = path.endsWith("queryDevices.json")
                    ? "{\"statuscode\":200,\"data\":[{\"id\":5,\"deviceId\":\"D5\",\"userId\":1}]}"
                    : "{\"statuscode\":200,\"data\":{\"coordinateList\":[{\"x\":30.1,\"y\":120.1},{\"x\":30.2,\"y\":120.2}]}}";
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        app.config.ServerConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
        try {
            final java.util.List<Device> got = new ArrayList<>();
            new app.device.DevicePresenterImpl().loadDevices(new app.device.DeviceListCallback() {
                public void onDevicesLoaded(List<Device> devices) { got.addAll(devices); }
            });
            for (int i = 0; i < 50 && got.isEmpty(); i++) { Thread.sleep(100); org.robolectric.shadows.ShadowLooper.idleMainLooper(); }
            assertEquals("D5", got.get(0).getDeviceId());
            System.out.println("SEEN " + seen[0]);
            final Object[] track = new Object[1];
            new app.device.DevicePresenterImpl().loadTrack(new app.device.TrackCallback() {
                public void onTrackLoaded(com.valmetor.partner.bean.MoguPageData<com.valmetor.partner.bean.AmapLbs> t) { track[0] = t; }
                public void onFollowStopped(MoguData<com.valmetor.partner.bean.DeviceTrace> r) { }
            });
            for (int i = 0; i < 50 && track[0] == null; i++) { Thread.sleep(100); org.robolectric.shadows.ShadowLooper.idleMainLooper(); }
            assertEquals(2, ((com.valmetor.partner.bean.MoguPageData<com.valmetor.partner.bean.AmapLbs>) track[0]).getData().getCoordinateList().size());
            System.out.println("SEEN " + seen[0]);
        } finally {
            server.stop(0);
        }
    }
}
