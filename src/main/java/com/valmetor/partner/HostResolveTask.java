/*
 * Looks up the configured server host name through NetworkUtil on whatever thread runs this task.
 * The lookup result is not kept, and an unknown host is only printed, so the task always ends
 * quietly.
 */
package com.valmetor.partner;

import app.config.ServerConfig;
import com.valmetor.partner.util.NetworkUtil;

import java.net.UnknownHostException;

/**
 * Resolves the server host in the background.
 */
class HostResolveTask implements Runnable {

    final MoGuApplication application;

    HostResolveTask(MoGuApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            new NetworkUtil().resolveHost(ServerConfig.serverHost);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

}
