package com.valmetor.partner;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import app.config.ServerConfig;

/**
 * Another phone's IM session in this one process: the app's MoguService, connected as
 * MoguService.sendMessage connects it but on a thread of its own (the app's pool runs one
 * connection at a time), logged in as the user saved now. Messages it receives go to the same
 * EventBus as this phone's. It ends with the run (Screens.endRun).
 */
public final class Phones {
    private Phones() {
    }

    public static MoguService connect() {
        ServiceController<MoguService> controller = Robolectric.buildService(MoguService.class).create();
        Screens.running.add(controller);
        MoguService phone = controller.get();
        new Thread(new ConnectTask(phone, ServerConfig.serverIp, ServerConfig.port)).start();
        Screens.until(phone::isConnected);
        return phone;
    }
}
