package com.valmetor.partner;

import android.app.Activity;

import com.valmetor.partner.activity.LanuchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * The start command: runs the app in Robolectric from its launcher as Android would (the
 * application first, then LanuchActivity and its 2 s redirect), follows the screens it opens,
 * prints the one it lands on with its visible texts and saves a PNG of it to target/screen.png.
 * With -Dstart.user=NAME:PASSWORD that account is registered on the backend replacement and
 * saved as the app's user first. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final BackendServer backend = Servers.backend;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void start() throws Exception {
        String account = System.getProperty("start.user");
        if (account != null && account.contains(":")) {
            String[] parts = account.split(":", 2);
            Accounts.saveRegistered(backend, parts[0], parts[1]);
        }
        Screens.bindServices(MoguService.class);
        Activity screen = Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        Screens.savePng(screen.getWindow().getDecorView(), png);
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
