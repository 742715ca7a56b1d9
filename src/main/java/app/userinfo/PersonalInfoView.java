/*
 * Receives the parsed reply of a profile lookup.
 */
package app.userinfo;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

public interface PersonalInfoView {
    void setPersonalInfo(MoguData<User> data);
}
