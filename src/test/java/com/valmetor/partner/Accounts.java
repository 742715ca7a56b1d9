package com.valmetor.partner;

import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.PasswordEncoder;
import com.valmetor.partner.util.UserUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import backend.BackendServer;

/** Accounts as the app keeps them: registered on the backend replacement and saved like a sign-in does. */
public final class Accounts {
    private Accounts() {
    }

    /** Registers NAME with the encoded password, as RegisterActivity sends it, and returns the reply's user. */
    public static JsonObject register(BackendServer backend, String name, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("password", PasswordEncoder.encode(password));
        user.addProperty("nickname", name);
        return backend.addUser(user);
    }

    /** Registers NAME and saves it as the signed-in user, as ThirdPartyLogin does after a login. */
    public static void saveRegistered(BackendServer backend, String name, String password) {
        JsonObject user = register(backend, name, password);
        UserUtils.toUserInfo(new GsonBuilder().create().fromJson(user, com.valmetor.partner.bean.User.class));
        UserInfo saved = new UserInfo();
        saved.setUsername(name);
        saved.setPassword(PasswordEncoder.encode(password));
    }

    /** As saveRegistered, for a user whose profile has a picture (the image's address). */
    public static void saveRegistered(BackendServer backend, String name, String password, String img) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("password", PasswordEncoder.encode(password));
        user.addProperty("nickname", name);
        user.addProperty("img", img);
        UserUtils.toUserInfo(new GsonBuilder().create().fromJson(backend.addUser(user), com.valmetor.partner.bean.User.class));
        new UserInfo().setPassword(PasswordEncoder.encode(password));
    }
}
