/*
 * Gson TypeToken subclass whose type argument, MoguData<User>, tells Gson how to build the
 * registration reply.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import com.google.gson.reflect.TypeToken;

class RegisterUserTypeToken extends TypeToken<MoguData<User>>{


    final RegisterCallback callback;

    RegisterUserTypeToken(RegisterCallback registerCallback) {
        this.callback = registerCallback;
    }
}
