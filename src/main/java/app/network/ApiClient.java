/*
 * Builds the JSON requests the app sends to the service and posts them asynchronously. Each public
 * method fills a request bean and wraps it in MoguData, or in MoguPageData when it also carries a
 * current page and per-page count. It then appends an endpoint path to baseUrl and hands the
 * result to postJson, which serializes it with Gson and posts it through xUtils. Replies reach the
 * caller only through the Callback it passes. Many methods take the current user id from a new
 * UserInfo and the selected device from a new GPSSetting, and several URL-encode text fields as
 * UTF-8 first.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.CooperationStore;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.DeviceType;
import com.valmetor.partner.bean.DeviceUser;
import com.valmetor.partner.bean.Feedback;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.ForumInform;
import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.MoguPushTerminalPo;
import com.valmetor.partner.bean.MoguUserTerminalPo;
import com.valmetor.partner.bean.Phone;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.bean.VerificationCode;
import com.valmetor.partner.bean.WarntypeCode;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.DeviceInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.ServerConfig;

public class ApiClient {

    /**
     * Copied from ServerConfig.baseUrl once, when the single instance is built, so later changes
     * to ServerConfig.baseUrl are not seen and ServerConfig.applyEnvironment must run before the
     * first getInstance call.
     */
    public static String baseUrl;
    private static ApiClient instance = null;
    /**
     * Set together with instance on the first getInstance call, and passed to the static
     * DeviceInfo lookups in the two register methods.
     */
    private static Context appContext;

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards; the
     * constructor runs before appContext is set.
     */
    public static ApiClient getInstance() {
        if (instance == null){
            instance = new ApiClient();
            appContext = MoGuApplication.getInstance();
        }
        return instance;
    }

    private ApiClient() {
        baseUrl = ServerConfig.baseUrl;
    }

    /**
     * Shared by every request method: serializes the wrapper, puts the JSON in the request body
     * and posts it to url, or shows a no-network toast instead.
     */
    private void postJson(String url, Object t, Callback callback) throws UnsupportedEncodingException {

        // A default Gson leaves null fields out of the JSON, so any bean field a method does not
        // set is simply absent from the request body.
        String json = new GsonBuilder().create().toJson(t);

        RequestParams params = new RequestParams(url);
        //设置文本参数，可以用于上传json
        params.setBodyContent(json);
        LogUtil.logDebug("post: " + url);
        //数据请求
        if (NetworkUtil.isNetworkAvailable(MoGuApplication.getInstance())) {
            // The callback is cast to Callback.CommonCallback, so passing any other Callback type
            // fails here with a ClassCastException.
            x.http().post(params, (Callback.CommonCallback) callback);
        }else {
            ToastUtil.showToast(MoGuApplication.getInstance(),"当前无网络...");
        }
    }

    //---------------------------------      用户相关     ------------------------------

    public void login(String username, String password, Callback callback) throws UnsupportedEncodingException {

        // Sends the plain username as the nickname and attaches two terminal records built from
        // the stored UserInfo and the device IMSI. The user terminal carries the stored user id,
        // and the push terminal carries the push channel and user ids with type "01".
        MoguData<User> moguData = new MoguData<>();
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        user.setNickname(username);

        MoguUserTerminalPo terminalPo = new MoguUserTerminalPo();
        UserInfo userInfo = new UserInfo();
        terminalPo.setChannelId(userInfo.getBaiduChannelId());
        terminalPo.setUserId(userInfo.getId());
        terminalPo.setImsi(new DeviceInfo().getImsi(MoGuApplication.getInstance()));
        terminalPo.setIos("0");
        user.setMoguUserTerminalPo(terminalPo);

        MoguPushTerminalPo moguPushTerminalPo = new MoguPushTerminalPo();
        moguPushTerminalPo.setPushChannelId(userInfo.getBaiduChannelId());
        moguPushTerminalPo.setPushUserId(userInfo.getBaiduUserId());
        moguPushTerminalPo.setImsi(new DeviceInfo().getImsi(MoGuApplication.getInstance()));
        moguPushTerminalPo.setIos("0");
        moguPushTerminalPo.setType("01");
        user.setMoguPushTerminalPo(moguPushTerminalPo);

        moguData.setData(user);

        String url = baseUrl + "user/login.json";

        postJson(url, moguData, callback);
    }

    // 手动注册
    public void register(String username, String password, Callback callback) throws UnsupportedEncodingException {

        // Unlike login, the nickname is URL-encoded as UTF-8, so a username "a b" is sent as
        // username "a b" and nickname "a+b". The user terminal here carries no user id.
        MoguData<User> moguData = new MoguData<>();
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        user.setNickname(URLEncoder.encode(username, "utf-8"));

        MoguUserTerminalPo po = new MoguUserTerminalPo();
        UserInfo userInfo = new UserInfo();
        po.setChannelId(userInfo.getBaiduChannelId());
        po.setImsi(new DeviceInfo().getImsi(MoGuApplication.getInstance()));
        po.setIos("0");
        user.setMoguUserTerminalPo(po);

        MoguPushTerminalPo moguPushTerminalPo = new MoguPushTerminalPo();
        moguPushTerminalPo.setPushChannelId(userInfo.getBaiduChannelId());
        moguPushTerminalPo.setPushUserId(userInfo.getBaiduUserId());
        moguPushTerminalPo.setImsi(DeviceInfo.getImsi(appContext));
        moguPushTerminalPo.setIos("0");
        moguPushTerminalPo.setType("01");
        user.setMoguPushTerminalPo(moguPushTerminalPo);

        moguData.setData(user);
        String url = baseUrl + "user/register.json";

        postJson(url, moguData, callback);
    }

    // 注册
    public void registerWithDeviceInfo (User user, Callback callback) throws UnsupportedEncodingException {

        // The caller's User is changed in place, its nickname replaced by the encoded form.
        // Passing the same User twice encodes it twice, so "a b" becomes "a+b" and then "a%2Bb". A
        // null nickname makes URLEncoder throw a NullPointerException before anything is sent.
        MoguData<User> moguData = new MoguData<>();
        user.setNickname(URLEncoder.encode(user.getNickname(), "utf-8"));

        // Only a user terminal is attached here, filled with device details from DeviceInfo; no
        // push terminal is sent, and the user's own fields are whatever the caller set.
        MoguUserTerminalPo po = new MoguUserTerminalPo();
        new UserInfo();
        po.setImsi(DeviceInfo.getImsi(appContext));
        po.setImei(DeviceInfo.getImei(appContext));
        // Appending an empty string turns the numeric version code into text, for example 12 into
        // "12".
        po.setPkgId(DeviceInfo.getVersionCode(appContext) + "");
        po.setResolution(DeviceInfo.getResolution(appContext));
        po.setDeviceName(DeviceInfo.getDeviceName());
        po.setOsVersion(DeviceInfo.getOsVersion());
        po.setIos("0");
        user.setMoguUserTerminalPo(po);

        moguData.setData(user);
        String url = baseUrl + "user/register.json";

        postJson(url, moguData, callback);
    }

    public void startCycling(String markTitle, Coordinate coordinate, Callback callback) throws UnsupportedEncodingException {

        // Records the start point with type 1 and with the stored user id converted to a string.
        MoguData<AmapLbs> moguData = new MoguData<>();
        AmapLbs amapLbs = new AmapLbs();
        amapLbs.setCoordinate(coordinate);
        amapLbs.setType(1);
        amapLbs.setUserId(""+new UserInfo().getId());

        // A null or empty markTitle leaves the address unset, so it is left out of the JSON;
        // otherwise it is sent URL-encoded.
        if (!TextUtils.isEmpty(markTitle)) {
            amapLbs.setAddress(URLEncoder.encode(markTitle, "utf-8"));
        }

        moguData.setData(amapLbs);
        String url = baseUrl + "cycling/startCycling.json";

        postJson(url, moguData, callback);
    }

    /**
     * Sends the caller's AmapLbs unchanged, so every end-point field must already be filled by the
     * caller.
     */
    public void endCycling(AmapLbs amapLbs, Callback callback) throws Exception {

        MoguData<AmapLbs> moguData = new MoguData<>();
        moguData.setData(amapLbs);
        String url = baseUrl + "cycling/endCycling.json";

        postJson(url, moguData, callback);
    }

    /**
     * The user id comes from the stored UserInfo, not from a parameter; the device id, password
     * and type are sent as given.
     */
    public void bindDevice(String deviceId, String devicePwd, String type, Callback callback) throws UnsupportedEncodingException {

        MoguData<Device> moguData = new MoguData<>();

        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setDevicePwd(devicePwd);
        device.setType(type);
        device.setUserId(new UserInfo().getId());

        moguData.setData(device);
        String url = baseUrl + "device/bindingDevice.json";

        postJson(url, moguData, callback);
    }

    /**
     * 设备报警方式设置
     */
    public void updateWarnSetting(Callback callback) throws UnsupportedEncodingException {
        // Reads the alarm options for the selected device from GPSSetting. Its id must be a
        // decimal integer string, otherwise Integer.parseInt throws NumberFormatException before
        // any request is made.
        MoguData<DeviceUser> moguData = new MoguData<>();
        DeviceUser deviceUser = new DeviceUser();
        deviceUser.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        deviceUser.setDeviceId(Integer.parseInt(gpsSetting.getId()));

        // Starting from 0, each enabled option in turn passes its own code to
        // WarntypeCode.addAuthority: 1 for push, 2 for message, 4 for vibration and 8 for ring.
        // With no option enabled, the value sent stays 0.
        int warnType = 0;
        if (gpsSetting.isWarnTypePush())
        warnType = WarntypeCode.addAuthority(warnType, 1);

        if (gpsSetting.isWarnTypeMessage())
        warnType = WarntypeCode.addAuthority(warnType, 2);

        if (gpsSetting.isWarnTypeVibration())
        warnType = WarntypeCode.addAuthority(warnType, 4);

        if (gpsSetting.isWarnTypeRing())
        warnType = WarntypeCode.addAuthority(warnType, 8);

        deviceUser.setWarntype(warnType);
        moguData.setData(deviceUser);
        String url = baseUrl + "device/deviceWarnSetting.json";

        postJson(url, moguData, callback);
    }

    /**
     * The GPSSetting id goes into the device's id field here, whereas bindDevice sends its device
     * id through the separate deviceId field.
     */
    public void queryDeviceDetail(Callback callback) throws UnsupportedEncodingException {
        MoguData<Device> moguData = new MoguData<>();
        Device device = new Device();
        device.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        device.setId(Integer.parseInt(gpsSetting.getId()));

        moguData.setData(device);
        String url = baseUrl + "device/findDeviceDetail.json";
        postJson(url, moguData, callback);
    }

    /**
     * 开始电子围栏守护设置
     */
    public void startProtect(Callback callback) throws UnsupportedEncodingException {
        // Sends the fence centre, range and address saved in GPSSetting. The address is encoded
        // without a check, so a null address throws NullPointerException, while openGps skips an
        // empty address instead.
        MoguData<DeviceProtect> moguData = new MoguData<>();
        DeviceProtect deviceProtect = new DeviceProtect();
        deviceProtect.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        deviceProtect.setDeviceId(Integer.parseInt(gpsSetting.getId()));
        deviceProtect.setScope(gpsSetting.getRangeSet());
        deviceProtect.setLatitude(gpsSetting.getGPSLat());
        deviceProtect.setLongitude(gpsSetting.getGPSLng());
        deviceProtect.setAddress(URLEncoder.encode(gpsSetting.getAddress(), "utf-8"));

        moguData.setData(deviceProtect);
        String url = baseUrl + "protect/startProtect.json";
        postJson(url, moguData, callback);
    }

    /**
     * Sends only the user id and the selected device id, to ask for the current fence state.
     */
    public void queryProtect(Callback callback) throws UnsupportedEncodingException {
        MoguData<DeviceProtect> moguData = new MoguData<>();
        DeviceProtect deviceProtect = new DeviceProtect();
        deviceProtect.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        deviceProtect.setDeviceId(Integer.parseInt(gpsSetting.getId()));

        moguData.setData(deviceProtect);
        String url = baseUrl + "protect/queryProtect.json";
        postJson(url, moguData, callback);
    }

    /**
     * 结束电子围栏守护设置
     */
    public void endProtect(Callback callback) throws UnsupportedEncodingException {
        // Identifies the fence by the id stored as GPSFollowId, which must parse as an integer. It
        // sends status 1 with the saved coordinates but no range or address.
        MoguData<DeviceProtect> moguData = new MoguData<>();
        DeviceProtect deviceProtect = new DeviceProtect();
        deviceProtect.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();

        deviceProtect.setId(Integer.parseInt(gpsSetting.getGPSFollowId()));
        deviceProtect.setStatus(1);
        deviceProtect.setDeviceId(Integer.parseInt(gpsSetting.getId()));
        deviceProtect.setLatitude(gpsSetting.getGPSLat());
        deviceProtect.setLongitude(gpsSetting.getGPSLng());

        moguData.setData(deviceProtect);
        String url = baseUrl + "protect/endProtect.json";
        postJson(url, moguData, callback);
    }

    /**
     * The sendType is passed through unchanged; checkCaptcha sends a sendType again for the same
     * phone.
     */
    public void sendSms(String phoneNum, int sendType, Callback callback) throws UnsupportedEncodingException {

        MoguData<VerificationCode> moguData = new MoguData<>();
        VerificationCode verificationCode = new VerificationCode();
        verificationCode.setPhone(phoneNum);
        verificationCode.setSendType(sendType);
        moguData.setData(verificationCode);

        String url = baseUrl + "sendsms/send.json";
        postJson(url, moguData, callback);
    }

    /**
     * 验证验证码
     */
    public void checkCaptcha(String phoneNum, String captcha, int sendType, String imei, Callback callback) throws UnsupportedEncodingException {

        // The imei parameter is sent in the deviceId field and the code in the field named
        // chptcha, together with the stored user id.
        MoguData<Phone> moguData = new MoguData<>();
        Phone phone = new Phone();
        phone.setUserId(new UserInfo().getId());
        phone.setChptcha(captcha);
        phone.setSendType(sendType);
        phone.setPhone(phoneNum);
        phone.setDeviceId(imei);
        moguData.setData(phone);

        String url = baseUrl + "sendsms/checkChptcha.json";
        postJson(url, moguData, callback);
    }

    public void queryCyclingPage(int page, int userId, Callback callback) throws UnsupportedEncodingException {
        // Pages through the given user's rides ten at a time; the user id comes from the parameter
        // rather than from UserInfo.
        MoguPageData<GPSDataTemp> moguData = new MoguPageData<>();
        GPSDataTemp gpsDataTemp = new GPSDataTemp();
        gpsDataTemp.setUserId(userId);

        moguData.setCurrentPage(page);
        moguData.setPerPageCount(10);
        moguData.setData(gpsDataTemp);

        String url = baseUrl + "cycling/queryCycling.json";
        postJson(url, moguData, callback);
    }

    public void queryUserInfo(int currentUserId, int fansId, Callback callback) throws UnsupportedEncodingException {
        // currentUserId goes into the user id and fansId into the fans id, so one request carries
        // both values.
        MoguData<User> moguData = new MoguData<>();
        User user = new User();
        user.setId(currentUserId);
        user.setFansId(fansId);
        moguData.setData(user);

        String url = baseUrl + "user/personalInfo.json";
        postJson(url, moguData, callback);
    }

    public void updateUser(User user, Callback callback) throws UnsupportedEncodingException {
        // Each of nickname, signature, address and image is URL-encoded only when non-empty. The
        // caller's User is changed in place, so a second call with the same object encodes those
        // fields again.
        MoguData<User> moguData = new MoguData<>();

        if (!TextUtils.isEmpty(user.getNickname()))
        user.setNickname(URLEncoder.encode(user.getNickname(), "UTF-8"));
        if (!TextUtils.isEmpty(user.getSignature()))
        user.setSignature(URLEncoder.encode(user.getSignature(), "UTF-8"));
        if (!TextUtils.isEmpty(user.getAddress()))
        user.setAddress(URLEncoder.encode(user.getAddress(), "UTF-8"));
        if (!TextUtils.isEmpty(user.getImg()))
        user.setImg(URLEncoder.encode(user.getImg(), "UTF-8"));

        moguData.setData(user);
        String url = baseUrl + "user/update.json";
        postJson(url, moguData, callback);
    }

    /**
     * 检测版本更新
     */
    public void checkPackageUpdate(Callback callback) throws Exception {
        // Asks for the latest package for phone type "android"; no version of the running app is
        // included in the bean.
        MoguData<com.valmetor.partner.bean.Package> moguData = new MoguData<>();
        com.valmetor.partner.bean.Package pkg = new com.valmetor.partner.bean.Package();
        pkg.setPhone_type("android");
        moguData.setData(pkg);

        String url = baseUrl + "pkg/update.json";
        postJson(url, moguData, callback);
    }

    /**
     * 发表反馈信息
     */
    public void publishFeedback(String content, Callback callback) throws UnsupportedEncodingException {
        // The content is sent as given, without URL encoding, together with the stored user id.
        MoguData<Feedback> moguData = new MoguData<>();
        Feedback feedback = new Feedback();
        feedback.setContent(content);
        feedback.setUserId(new UserInfo().getId());

        moguData.setData(feedback);
        String url = baseUrl + "feedback/publish.json";
        postJson(url, moguData, callback);
    }

    /**
     * 查询所有帖子
     */
    public void getForums(Forum forum, int page, Callback callback) throws UnsupportedEncodingException {
        // The caller's Forum acts as the query filter, and the page size is fixed at ten.
        MoguPageData<Forum> moguData = new MoguPageData<>();
        moguData.setCurrentPage(page);
        moguData.setPerPageCount(10);
        moguData.setData(forum);

        String url = baseUrl + "forum/getForums.json";
        postJson(url, moguData, callback);
    }

    /**
     * 查询用户参与的话题
     */
    public void queryJoinedForums(Forum forum, int page, Callback callback) throws UnsupportedEncodingException {
        MoguPageData<Forum> moguData = new MoguPageData<>();
        moguData.setCurrentPage(page);
        moguData.setPerPageCount(10);
        moguData.setData(forum);

        String url = baseUrl + "forum/queryJoinForumPage.json";
        postJson(url, moguData, callback);
    }

    /**
     * 分页条件查询骑行订单
     */
    public void getCyclingOrders(CyclingOrder cyclingOrder, int page, Callback callback) throws UnsupportedEncodingException {
        // Same paged form as getForums, with the caller's CyclingOrder as the filter.
        MoguPageData<CyclingOrder> moguData = new MoguPageData<>();
        moguData.setPerPageCount(10);
        moguData.setData(cyclingOrder);
        moguData.setCurrentPage(page);

        String url = baseUrl + "cyclingOrder/getCyclingOrder.json";
        postJson(url, moguData, callback);
    }

    /**
     * 创建一个话题
     */
    public void addForum(Forum forum, Callback callback) throws UnsupportedEncodingException {
        // Sends the caller's Forum as built; this method sets none of its fields.
        MoguData<Forum> moguData = new MoguData<>();
        moguData.setData(forum);

        String url = baseUrl + "forum//addForum.json";
        postJson(url, moguData, callback);
    }

    /**
     * 加载更多话题
     */
    public void getForumsByPage(Integer currentPage, Callback callback) throws UnsupportedEncodingException {
        // Posts to the same endpoint as getForums but sets no filter bean, so the data field stays
        // null and is left out of the JSON.
        MoguPageData<Forum> moguData = new MoguPageData<>();
        moguData.setCurrentPage(currentPage);
        moguData.setPerPageCount(10);

        String url = baseUrl + "forum/getForums.json";
        postJson(url, moguData, callback);
    }

    /**
     * 查询回复
     */
    public void getForumReplies(Integer page, Integer forumId, Callback callback) throws UnsupportedEncodingException {
        // Replies are selected by forum id; getCommentReplies instead puts its id into the
        // comment's own id field.
        MoguPageData<ForumComment> moguData = new MoguPageData<>();
        ForumComment forumComment = new ForumComment();
        forumComment.setForumId(forumId);
        moguData.setPerPageCount(10);
        moguData.setCurrentPage(page);
        moguData.setData(forumComment);

        String url = baseUrl + "forum/getForumReples.json";
        postJson(url, moguData, callback);
    }

    public void addForumComment(ForumComment forumComment, Callback callback) throws UnsupportedEncodingException {
        // The comment is sent exactly as the caller built it.
        MoguData<ForumComment> moguData = new MoguData<>();
        moguData.setData(forumComment);

        String url = baseUrl + "forum/addForumComment.json";
        postJson(url, moguData, callback);
    }

    public void getCommentReplies(Integer page, Integer commentId, Callback callback) throws UnsupportedEncodingException {
        MoguPageData<ForumComment> moguData = new MoguPageData<>();
        ForumComment forumComment = new ForumComment();
        forumComment.setId(commentId);
        moguData.setCurrentPage(page);
        moguData.setPerPageCount(10);
        moguData.setData(forumComment);

        String url = baseUrl + "forum/getCommentReples.json";
        postJson(url, moguData, callback);
    }

    /**
     * Carries the same fields as startProtect, but encodes the address only when it is non-empty,
     * so a missing address is left out of the JSON.
     */
    public void openGps(Callback callback) throws UnsupportedEncodingException {
        MoguData<DeviceProtect> moguData = new MoguData<>();
        DeviceProtect deviceProtect = new DeviceProtect();
        deviceProtect.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        deviceProtect.setDeviceId(Integer.parseInt(gpsSetting.getId()));
        deviceProtect.setScope(gpsSetting.getRangeSet());
        deviceProtect.setLatitude(gpsSetting.getGPSLat());
        deviceProtect.setLongitude(gpsSetting.getGPSLng());
        if (!TextUtils.isEmpty(gpsSetting.getAddress())) {
            deviceProtect.setAddress(URLEncoder.encode(gpsSetting.getAddress(), "utf-8"));
        }

        moguData.setData(deviceProtect);
        String url = baseUrl + "protect/openGps.json";
        postJson(url, moguData, callback);
    }

    /**
     * Like queryProtect, but against the open-state endpoint, sending only the user id and the
     * selected device id.
     */
    public void queryProtectOpen(Callback callback) throws UnsupportedEncodingException {
        MoguData<DeviceProtect> moguData = new MoguData<>();
        DeviceProtect deviceProtect = new DeviceProtect();
        deviceProtect.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        deviceProtect.setDeviceId(Integer.parseInt(gpsSetting.getId()));

        moguData.setData(deviceProtect);
        String url = baseUrl + "protect/queryProtectOpen.json";
        postJson(url, moguData, callback);
    }

    public void getAdBySeat(Integer seatId, Callback callback) throws UnsupportedEncodingException {
        // Only the seat id is set on the Ad bean.
        MoguData<Ad> moguData = new MoguData<>();
        Ad ad = new Ad();
        ad.setSeatId(seatId);

        moguData.setData(ad);
        String url = baseUrl + "ad/getAdBySeatId.json";
        postJson(url, moguData, callback);
    }

    public void informForum(ForumInform forumInform, Callback callback) throws UnsupportedEncodingException {
        MoguData<ForumInform> moguData = new MoguData<>();
        moguData.setData(forumInform);

        String url = baseUrl + "forum/inform.json";
        postJson(url, moguData, callback);
    }

    /**
     * Deletion is keyed by whatever the caller set on the Forum; nothing is added here.
     */
    public void deleteForum(Forum forum, Callback callback) throws UnsupportedEncodingException {
        MoguData<Forum> moguData = new MoguData<>();
        moguData.setData(forum);

        String url = baseUrl + "forum/delForum.json";
        postJson(url, moguData, callback);
    }

    /**
     * As with deleteForum, the comment is sent exactly as the caller built it.
     */
    public void deleteForumComment(ForumComment forumComment, Callback callback) throws UnsupportedEncodingException {

        MoguData<ForumComment> moguData = new MoguData<>();
        moguData.setData(forumComment);

        String url = baseUrl + "forum/delForumComment.json";
        postJson(url, moguData, callback);
    }

    /**
     * The caller's AmapLbs is the whole query; nothing is added to it.
     */
    public void queryGps(AmapLbs amapLbs, Callback callback) throws UnsupportedEncodingException {
        MoguData<AmapLbs> moguData = new MoguData<>();

        moguData.setData(amapLbs);
        String url = baseUrl + "cycling/queryGps.json";
        postJson(url, moguData, callback);
    }

    public void deleteCyclingRecord(Integer recordId, Callback callback) throws UnsupportedEncodingException {
        // The record id is sent in the AmapLbs order id field.
        MoguData<AmapLbs> moguData = new MoguData<>();
        AmapLbs amapLbs = new AmapLbs();
        amapLbs.setOrderId(recordId);

        moguData.setData(amapLbs);
        String url = baseUrl + "cycling/delCyclingRecode.json";
        postJson(url, moguData, callback);
    }

    public void setCloaking(Integer cloaking, int id, Callback callback) throws UnsupportedEncodingException {
        // The user id comes from the id parameter, not from UserInfo, and the cloaking value is
        // sent as given.
        MoguData<User> moguData = new MoguData<>();
        User user = new User();
        user.setId(id);
        user.setIscloaking(cloaking);

        moguData.setData(user);
        String url = baseUrl + "cycling/cloaking.json";
        postJson(url, moguData, callback);
    }

    public void setAppointCloaking(User user, Callback callback) throws UnsupportedEncodingException {
        // Same cloaking value on a different endpoint, with the whole User built by the caller.
        MoguData<User> moguData = new MoguData<>();
        moguData.setData(user);
        String url = baseUrl + "appoint/cloaking.json";
        postJson(url, moguData, callback);
    }

    public void queryDevicePerson(String deviceId, Callback callback) throws UnsupportedEncodingException {
        // deviceId here is the string device identifier, the same field bindDevice sets.
        MoguData<Device> moguData = new MoguData<>();
        Device device = new Device();
        device.setDeviceId(deviceId);
        moguData.setData(device);
        String url = baseUrl + "device/queryDevicePerson.json";
        postJson(url, moguData, callback);
    }

    public void deleteDevicePerson(String deviceId, String hostId, String userId, Callback callback) throws UnsupportedEncodingException {
        // hostId and userId arrive as strings and are parsed to ints, so a non-numeric value
        // throws NumberFormatException and no request is sent. The host goes in the user id and
        // the member to remove goes in beDelUserId.
        MoguData<Device> moguData = new MoguData<>();
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setUserId(Integer.parseInt(hostId));
        device.setBeDelUserId(Integer.parseInt(userId));
        moguData.setData(device);
        String url = baseUrl + "device/delDevicePerson.json";
        postJson(url, moguData, callback);
    }

    public void postIntegral(Integral integral, int type, Callback callback) throws UnsupportedEncodingException {
        // The caller's Integral is changed in place: its user id is overwritten with the stored
        // one and its type with the parameter.
        MoguData<Integral> moguData = new MoguData<>();
        integral.setUserId(new UserInfo().getId());
        integral.setType(type);
        moguData.setData(integral);
        String url = baseUrl + "integral/integral.json";
        postJson(url, moguData, callback);
    }

    public void queryIntegralTypes(int currentPage, int perPage, Callback callback) throws UnsupportedEncodingException {
        // Unlike the other paged queries, the page size comes from the caller, and no data bean is
        // set.
        MoguPageData<Integral> moguData = new MoguPageData<>();
        moguData.setCurrentPage(currentPage);
        moguData.setPerPageCount(perPage);
        String url = baseUrl + "integral/typeAndIntegral.json";
        postJson(url, moguData, callback);
    }

    public void queryIntegralInfo(int currentPage, int perPage, Callback callback) throws UnsupportedEncodingException {
        // Pages through the stored user's own entries with a page size chosen by the caller.
        MoguPageData<Integral> moguData = new MoguPageData<>();
        Integral integral = new Integral();
        integral.setUserId(new UserInfo().getId());
        moguData.setCurrentPage(currentPage);
        moguData.setPerPageCount(perPage);
        moguData.setData(integral);
        String url = baseUrl + "integral/integralInfo.json";
        postJson(url, moguData, callback);
    }

    public void openGsensor(Device device, Callback callback) throws UnsupportedEncodingException {
        // The three G-sensor methods differ only in endpoint, and each sends the caller's Device
        // unchanged.
        MoguData<Device> moguData = new MoguData<>();
        moguData.setData(device);
        String url = baseUrl + "gsensorController/openGsensor.json";
        postJson(url, moguData, callback);
    }

    public void endGsensor(Device device, Callback callback) throws UnsupportedEncodingException {
        MoguData<Device> moguData = new MoguData<>();
        moguData.setData(device);
        String url = baseUrl + "gsensorController/endGsensor.json";
        postJson(url, moguData, callback);
    }

    public void queryGsensorOpen(Device device, Callback callback) throws UnsupportedEncodingException {
        MoguData<Device> moguData = new MoguData<>();
        moguData.setData(device);
        String url = baseUrl + "gsensorController/queryGsensorOpen.json";
        postJson(url, moguData, callback);
    }

    public void findDeviceByUserId(int userId, Callback callback) throws Exception {
        // Lists devices for the given user id rather than for the stored one.
        MoguData<DeviceUser> moguData = new MoguData<>();
        DeviceUser deviceUser = new DeviceUser();
        deviceUser.setUserId(userId);
        moguData.setData(deviceUser);
        String url = baseUrl + "device/findDeviceByUserId.json";
        postJson(url, moguData, callback);
    }

    public void getDeviceTypes(Callback callback) throws Exception {
        // Sends a DeviceType with no fields set by this code, so the body holds only the bean's
        // non-null defaults.
        MoguData<DeviceType> moguData = new MoguData<>();
        DeviceType deviceType = new DeviceType();
        moguData.setData(deviceType);
        String url = baseUrl + "deviceType/getDeviceType.json";
        postJson(url, moguData, callback);
    }

    public void getCooperationStores(Callback callback) throws Exception {
        // Same empty-bean request as getDeviceTypes, against the cooperation-store endpoint.
        MoguData<CooperationStore> moguData = new MoguData<>();
        CooperationStore cooperationStore = new CooperationStore();
        moguData.setData(cooperationStore);
        String url = baseUrl + "cooperationStore/getCooperationStores.json";
        postJson(url, moguData, callback);
    }
}
