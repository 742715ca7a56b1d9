/*
 * A login screen that supports a username/password form and QQ, Sina Weibo or WeChat sign-in, and
 * sends every successful flow to the main screen. The form path encodes the password and calls
 * ApiClient.login. The third-party path starts a LoginApi flow; when the user-info action
 * completes, onComplete builds a User and calls registerWithDeviceInfo. Both server replies are
 * parsed into MoguData<User>, and status 200 stores the user through UserUtils and calls
 * goMainIntent. One loading dialog is shared by all flows: it is shown before a request and
 * dismissed by the reply or error callbacks, goMainIntent or onDestroy.
 */
package cn.sharesdk.tpl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import app.network.ApiClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.login.demo.login.LoginApi;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.RegisterActivity;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.PasswordEncoder;
import com.valmetor.partner.util.UserUtils;
import com.valmetor.partner.widget.TipsLoadingDialog;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class ThirdPartyLogin extends AppCompatActivity implements View.OnClickListener, PlatformActionListener {
    /**
     * Shared progress dialog; any callback that ends a flow dismisses this same instance.
     */
    TipsLoadingDialog loadingDialog;
    private OnLoginListener signupListener;
    EditText deng_lu_user_edit, deng_lu_passwd_edit;
    ScrollView scrollView_login;
    Button btn_login;
    Button btn_register;

    public void setOnLoginListener(OnLoginListener signupListener) {
        this.signupListener = signupListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.ibtn_qq_login).setOnClickListener(this);
        findViewById(R.id.ibtn_sina_login).setOnClickListener(this);
        findViewById(R.id.ibtn_weixin_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        deng_lu_user_edit = findViewById(R.id.deng_lu_user_edit);
        deng_lu_passwd_edit = findViewById(R.id.deng_lu_passwd_edit);
        scrollView_login = findViewById(R.id.scrollView_login);

        loadingDialog = new TipsLoadingDialog(this);
        // The dialog ignores taps outside it, but the back key can still cancel it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        // The one-second delay runs the scroll after the view has been laid out, bringing the
        // bottom of the form into view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView_login.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window when the activity
        // is closed while a request is pending.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                Intent intent_Register = new Intent(this, RegisterActivity.class);
                startActivity(intent_Register);
                break;
            case R.id.btn_login://登录
                try {
                    final String name = deng_lu_user_edit.getText().toString();
                    final String pwd = deng_lu_passwd_edit.getText().toString();
                    // The dialog is shown and a request is sent only when both fields are
                    // non-empty; otherwise just the toast appears.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                        loadingDialog.show();
                        // The server receives the encoded password, not the typed text.
                        onMoguLogin(name, PasswordEncoder.encode(pwd));
                    } else {
                        Toast.makeText(this, "亲，用户名密码为空！", Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ibtn_qq_login:
                // Shown before the third-party flow starts; the registration reply, an error, or
                // onCancel for the user-info action, dismisses it.
                loadingDialog.show();
                login(QQ.NAME);
                break;
            case R.id.ibtn_sina_login:
                loadingDialog.show();
                login(SinaWeibo.NAME);
                break;
            case R.id.ibtn_weixin_login:
                loadingDialog.show();
                login(Wechat.NAME);
                break;
        }
    }

    private void login(String platform) {
        // A new LoginApi is built for each click, and the platform name chosen in onClick picks
        // the provider.
        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        api.setOnLoginListener(new cn.sharesdk.login.demo.login.OnLoginListener() {
            @Override
            public boolean onRegister(cn.sharesdk.login.demo.login.UserInfo info) {
                return true;
            }

            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                return true;
            }
        });
        // The activity is passed as both arguments.
        api.login(ThirdPartyLogin.this, this);
    }

    /**
     * A null platform opens the other-platforms dialog instead; otherwise this activity becomes
     * the listener, so the profile request started by showUser reports back through onComplete,
     * onError or onCancel.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            popupOthers();
            return;
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);//用户用户资料
    }

    private void popupOthers() {
        Dialog dlg = new Dialog(this, R.style.WhiteDialog);
        View dlgView = View.inflate(this, R.layout.tpl_other_plat_dialog, null);

        View vTwitter = dlgView.findViewById(R.id.tvTwitter);
        // Each option's tag holds the dialog, and its clicks go to this activity's onClick.
        vTwitter.setTag(dlg);
        vTwitter.setOnClickListener(this);

        View vFacebook = dlgView.findViewById(R.id.tvFacebook);
        vFacebook.setTag(dlg);
        vFacebook.setOnClickListener(this);

        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(dlgView);
        dlg.show();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action is handled; results of other actions do nothing here.
        if (action == Platform.ACTION_USER_INFOR) {
            User user = new User();
            user.setOauthUser(platform.getDb().getUserId());
            // The oauth type is chosen by platform name: QQ gives 1, Sina Weibo 2, WeChat 3, and
            // any other name leaves it unset.
            if (QQ.NAME.equals(platform.getDb().getPlatformNname())) {
                user.setOauthType(1);
            } else if (SinaWeibo.NAME.equals(platform.getDb().getPlatformNname())) {
                user.setOauthType(2);
            } else if (Wechat.NAME.equals(platform.getDb().getPlatformNname())) {
                user.setOauthType(3);
            }
            user.setNickname(platform.getDb().getUserName());
            user.setImg(platform.getDb().getUserIcon());
            try {
                onMoguRegister(user);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        // Unlike onCancel, this dismisses the dialog whatever action failed.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Only a cancelled user-info request closes the dialog; other cancelled actions leave it
        // showing.
        if (i == Platform.ACTION_USER_INFOR) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    private void onMoguLogin(final String username, final String password) throws UnsupportedEncodingException {
        ApiClient.getInstance().login(username, password, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.logDebug(result.toString());
                loadingDialog.dismiss();
                // The TypeToken keeps the generic argument, so the data field is parsed as a User
                // rather than a plain map.
                MoguData<User> data = new GsonBuilder().create().fromJson(result.toString(), new TypeToken<MoguData<User>>() {
                }.getType());
                // Only status 200 counts as success; for any other code the server's message is
                // shown and the user stays on this screen.
                if (data.getStatuscode() == 200) {

                    // The user data is stored through UserUtils before the main screen starts.
                    UserUtils.toUserInfo(data.getData());
                    com.valmetor.partner.bean.UserInfo userInfo = new com.valmetor.partner.bean.UserInfo();
                    userInfo.setUsername(username);
                    userInfo.setPassword(password);
                    goMainIntent();
                } else {
                    Toast.makeText(ThirdPartyLogin.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // A network or parse failure ends the flow with a generic connection-failure
                // toast.
                loadingDialog.dismiss();
                Toast.makeText(ThirdPartyLogin.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void onMoguRegister(final User user) throws UnsupportedEncodingException {
        ApiClient.getInstance().registerWithDeviceInfo(user, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.logDebug(result.toString());
                // The registration reply uses the same MoguData<User> shape as the login reply.
                MoguData<User> data = new GsonBuilder().create().fromJson(result.toString(), new TypeToken<MoguData<User>>() {
                }.getType());
                loadingDialog.dismiss();
                // 200 stores the returned user and opens the main screen; any other code shows
                // the server message.
                if (data.getStatuscode() == 200) {
                    // The user built from the platform profile is replaced by the user the server
                    // returns.
                    User user = data.getData();
                    UserUtils.toUserInfo(user);
                    com.valmetor.partner.bean.UserInfo userInfo = new com.valmetor.partner.bean.UserInfo();
                    userInfo.setUsername(user.getUsername());
                    userInfo.setPassword(user.getPassword());
                    goMainIntent();
                } else if (data.getStatuscode() == 1057) {
                    Toast.makeText(ThirdPartyLogin.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ThirdPartyLogin.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure handling matches onMoguLogin: the dialog closes and a connection-failure
                // toast appears.
                ex.printStackTrace();
                loadingDialog.dismiss();
                Toast.makeText(ThirdPartyLogin.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    protected void goMainIntent() {
        // The dialog is dismissed again here because this method can be reached without a callback
        // having closed it.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        startActivity(new Intent(this, MainViewpagerActivity.class));
        // Finishing removes the login screen from the back stack, so back from the main screen
        // does not return here.
        finish();
    }
}
