// Part of the backend replacement (see BackendServer): the anti-theft devices, kept in memory.
// A device is known once its maker registers it (addDevice) and then reports its own state
// (report: battery, link, position), as the device itself would; the device types are the
// server's list of models (addType), which the app only reads. Everything else comes in through
// the app's paths: binding by the scanned code, the device's users, alarm settings and phone
// (checked SMS codes), the vibration sensor, protection with its safe range, and the trace.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Devices {
    private final BackendServer server;
    private final List<JsonObject> types = new ArrayList<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    /** The last code sent to each phone number. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    /** A device and what the server keeps for it. */
    static class Device {
        int id;
        String serial;
        String type;
        String simPhone;
        int soc;
        boolean online;
        double latitude;
        double longitude;
        long reportTime;
        /** The bound users; the first is the host. */
        final List<Integer> users = new ArrayList<>();
        /** Each user's alarm channels (bits: 1 push, 2 SMS, 4 vibration, 8 ring) and alarm phone. */
        final Map<Integer, Integer> warntypes = new LinkedHashMap<>();
        final Map<Integer, String> phones = new LinkedHashMap<>();
        /** Who switched the vibration sensor on; null while it is off. */
        Integer sensorUser;
        /** The protection (safe range) record; null until protection is first started. */
        JsonObject protect;
        /** The positions reported while protection is on. */
        final List<JsonObject> trace = new ArrayList<>();
    }

    Devices(BackendServer server) {
        this.server = server;
        server.on("deviceType/getDeviceType.json", this::types);
        server.on("device/findDeviceByUserId.json", this::byUser);
        server.on("device/queryDevices.json", this::query);
        server.on("device/bindingDevice.json", this::bind);
        server.on("device/findDeviceDetail.json", this::detail);
        server.on("device/deviceWarnSetting.json", this::warnSetting);
        server.on("device/queryDevicePerson.json", this::persons);
        server.on("device/delDevicePerson.json", this::deletePerson);
        server.on("gsensorController/openGsensor.json", request -> sensor(request, true));
        server.on("gsensorController/endGsensor.json", request -> sensor(request, false));
        server.on("gsensorController/queryGsensorOpen.json", this::sensorState);
        server.on("protect/startProtect.json", this::startProtect);
        server.on("protect/openGps.json", this::openGps);
        server.on("protect/queryProtectOpen.json", request -> protect(request, false));
        server.on("protect/queryProtect.json", request -> protect(request, true));
        server.on("protect/endProtect.json", this::endProtect);
        server.on("protect/queryTrace.json", this::trace);
        server.on("sendsms/send.json", this::sendSms);
        server.on("sendsms/checkChptcha.json", this::checkCode);
    }

    // ---- what the maker, the device and the phone do ----

    /** Puts a model on the server's list of device types (name, picture, help page). */
    public synchronized void addType(String deviceName, String image1, String src1) {
        JsonObject type = new JsonObject();
        type.addProperty("deviceName", deviceName);
        type.addProperty("image1", image1);
        type.addProperty("src1", src1);
        types.add(type);
    }

    /** Registers a device as its maker does: its serial (the code on it), type code and SIM number. */
    public synchronized void addDevice(String serial, String type, String simPhone) {
        Device device = new Device();
        device.id = nextId++;
        device.serial = serial;
        device.type = type;
        device.simPhone = simPhone;
        devices.put(device.id, device);
    }

    /** What the device reports of itself: battery level, link, position. */
    public synchronized void report(String serial, int soc, boolean online, double latitude, double longitude) {
        Device device = bySerial(serial);
        device.soc = soc;
        device.online = online;
        device.latitude = latitude;
        device.longitude = longitude;
        device.reportTime = System.currentTimeMillis();
        if (device.protect != null && BackendServer.integer(device.protect, "status") == 0) {
            JsonObject point = new JsonObject();
            point.addProperty("x", latitude);
            point.addProperty("y", longitude);
            device.trace.add(point);
        }
    }

    /** The last code sent to this phone number (what its SMS inbox shows), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The device's bound users, each with the alarm channels they chose (warntype bits); the IM replacement alarms them. */
    public synchronized Map<Integer, Integer> alarmChannels(String serial) {
        Device device = bySerial(serial);
        Map<Integer, Integer> channels = new LinkedHashMap<>();
        if (device != null) {
            for (int user : device.users) {
                Integer warntype = device.warntypes.get(user);
                channels.put(user, warntype == null ? 0 : warntype);
            }
        }
        return channels;
    }

    // ---- lookups and views ----

    private Device bySerial(String serial) {
        for (Device device : devices.values()) {
            if (device.serial.equals(serial)) {
                return device;
            }
        }
        return null;
    }

    /** The device an app request names: by its id, else by its serial. */
    private Device find(Integer id, String serial) {
        Device device = id == null ? null : devices.get(id);
        return device != null || serial == null ? device : bySerial(serial);
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject view(Device device, Integer forUser) {
        JsonObject view = new JsonObject();
        view.addProperty("id", device.id);
        view.addProperty("deviceId", device.serial);
        view.addProperty("type", device.type);
        view.addProperty("phone", device.simPhone);
        view.addProperty("soc", device.soc);
        view.addProperty("onOff2", device.online ? 2 : 0);
        Integer host = device.users.isEmpty() ? null : device.users.get(0);
        view.addProperty("userId", host);
        JsonObject hostUser = server.user(host);
        view.addProperty("nickname", hostUser == null ? null : BackendServer.string(hostUser, "nickname"));
        Integer warntype = device.warntypes.get(forUser);
        view.addProperty("warntype", warntype == null ? 0 : warntype);
        return view;
    }

    private JsonArray users(Device device) {
        JsonArray list = new JsonArray();
        for (Integer id : device.users) {
            JsonObject user = BackendServer.publicView(server.user(id));
            user.addProperty("phone", device.phones.get(id));
            list.add(user);
        }
        return list;
    }

    /** Device and users, as DeviceUserDomain. */
    private JsonObject domain(Device device, Integer forUser) {
        JsonObject domain = new JsonObject();
        domain.add("device", view(device, forUser));
        domain.add("userList", users(device));
        return domain;
    }

    private static JsonObject refused(int code, String message) {
        return BackendServer.reply(code, message, null);
    }

    // ---- device types and lists ----

    private synchronized JsonObject types(JsonObject request) {
        JsonArray list = new JsonArray();
        types.forEach(list::add);
        return BackendServer.reply(200, "查询成功", list);
    }

    private synchronized JsonObject byUser(JsonObject request) {
        Integer userId = BackendServer.integer(BackendServer.data(request), "userId");
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            if (device.users.contains(userId)) {
                JsonObject dto = new JsonObject();
                dto.addProperty("id", device.id);
                dto.addProperty("deviceId", device.serial);
                dto.addProperty("type", device.type);
                list.add(dto);
            }
        }
        return BackendServer.reply(200, "查询成功", list);
    }

    /** The user's devices, narrowed by type code, model (serial prefix such as 315) and serial when sent. */
    private synchronized JsonObject query(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer userId = BackendServer.integer(sent, "userId");
        String type = BackendServer.string(sent, "type");
        Integer model = BackendServer.integer(sent, "deviceType");
        String serial = BackendServer.string(sent, "deviceId");
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            if (device.users.contains(userId) && (type == null || type.equals(device.type))
                    && (model == null || model == 0 || device.serial.startsWith(model.toString()))
                    && (serial == null || serial.equals(device.serial))) {
                list.add(view(device, userId));
            }
        }
        return BackendServer.reply(200, "查询成功", list);
    }

    // ---- binding and the device's users ----

    private synchronized JsonObject bind(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        String serial = BackendServer.string(sent, "deviceId");
        Integer userId = BackendServer.integer(sent, "userId");
        if (serial == null || serial.trim().isEmpty()) {
            return refused(1086, "设备号不能为空");
        }
        Device device = bySerial(serial.trim());
        if (device == null) {
            return refused(1086, "设备不存在：" + serial);
        }
        if (device.users.contains(userId)) {
            return BackendServer.reply(1087, "您已绑定该设备", domain(device, userId));
        }
        if (!device.users.isEmpty()) {
            return BackendServer.reply(1111, "设备已被绑定", domain(device, userId));
        }
        device.users.add(userId);
        return BackendServer.reply(200, "绑定成功", domain(device, userId));
    }

    private synchronized JsonObject detail(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer userId = BackendServer.integer(sent, "userId");
        Device device = find(BackendServer.integer(sent, "id"), null);
        if (device == null || !device.users.contains(userId)) {
            return refused(1089, "未绑定该设备");
        }
        return BackendServer.reply(200, "查询成功", domain(device, userId));
    }

    private synchronized JsonObject warnSetting(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer userId = BackendServer.integer(sent, "userId");
        Device device = find(BackendServer.integer(sent, "deviceId"), null);
        if (device == null || !device.users.contains(userId)) {
            return refused(1089, "未绑定该设备");
        }
        device.warntypes.put(userId, BackendServer.integer(sent, "warntype"));
        return BackendServer.reply(200, "设置成功", null);
    }

    private synchronized JsonObject persons(JsonObject request) {
        Device device = find(number(BackendServer.string(BackendServer.data(request), "deviceId")), null);
        if (device == null) {
            return refused(1086, "设备不存在");
        }
        return BackendServer.reply(200, "查询成功", users(device));
    }

    /** The host removes a user; removing the host frees the device from all its users. */
    private synchronized JsonObject deletePerson(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Device device = find(number(BackendServer.string(sent, "deviceId")), null);
        Integer userId = BackendServer.integer(sent, "userId");
        Integer removed = BackendServer.integer(sent, "beDelUserId");
        if (device == null || device.users.isEmpty() || !device.users.get(0).equals(userId)) {
            return refused(1090, "设备的主人才可以操作");
        }
        if (!device.users.contains(removed)) {
            return refused(1089, "该用户未绑定设备");
        }
        if (removed.equals(userId)) {
            device.users.clear();
            device.sensorUser = null;
            device.protect = null;
        } else {
            device.users.remove(removed);
        }
        device.warntypes.remove(removed);
        device.phones.remove(removed);
        return BackendServer.reply(200, "解除绑定成功", null);
    }

    // ---- the vibration sensor (arm / disarm) ----

    private JsonObject sensorView(Device device) {
        JsonObject view = new JsonObject();
        view.addProperty("id", device.id);
        view.addProperty("deviceId", device.serial);
        view.addProperty("gsensorId", device.id);
        view.addProperty("userId", device.sensorUser);
        JsonObject user = server.user(device.sensorUser);
        view.addProperty("nickname", user == null ? null : BackendServer.string(user, "nickname"));
        return view;
    }

    private Device sensorDevice(JsonObject sent) {
        Device device = find(BackendServer.integer(sent, "id"), BackendServer.string(sent, "deviceId"));
        return device != null && device.users.contains(BackendServer.integer(sent, "userId")) ? device : null;
    }

    private synchronized JsonObject sensor(JsonObject request, boolean open) {
        JsonObject sent = BackendServer.data(request);
        Device device = sensorDevice(sent);
        Integer userId = BackendServer.integer(sent, "userId");
        if (device == null) {
            return refused(1089, "未绑定该设备");
        }
        if (open) {
            if (device.sensorUser != null) {
                return BackendServer.reply(2030, "防盗已开启", sensorView(device));
            }
            device.sensorUser = userId;
            return BackendServer.reply(200, "防盗已开启", sensorView(device));
        }
        if (device.sensorUser != null && !device.sensorUser.equals(userId)) {
            return refused(2031, "请联系开启人关闭防盗");
        }
        device.sensorUser = null;
        return BackendServer.reply(200, "防盗已关闭", null);
    }

    /** The sensor's state: its opener while on, no data while off. */
    private synchronized JsonObject sensorState(JsonObject request) {
        Device device = sensorDevice(BackendServer.data(request));
        if (device == null) {
            return refused(1089, "未绑定该设备");
        }
        return BackendServer.reply(200, "查询成功", device.sensorUser == null ? null : sensorView(device));
    }

    // ---- protection: safe range, live position, trace ----

    private Device protectDevice(JsonObject sent) {
        Device device = find(BackendServer.integer(sent, "deviceId"), null);
        return device != null && device.users.contains(BackendServer.integer(sent, "userId")) ? device : null;
    }

    private synchronized JsonObject startProtect(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Device device = protectDevice(sent);
        if (device == null) {
            return refused(1089, "未绑定该设备");
        }
        JsonObject protect = new JsonObject();
        protect.addProperty("id", nextId++);
        protect.addProperty("userId", BackendServer.integer(sent, "userId"));
        protect.addProperty("deviceId", device.id);
        protect.addProperty("scope", BackendServer.integer(sent, "scope"));
        protect.addProperty("latitude", BackendServer.number(sent, "latitude"));
        protect.addProperty("longitude", BackendServer.number(sent, "longitude"));
        protect.addProperty("address", BackendServer.decode(BackendServer.string(sent, "address")));
        protect.addProperty("status", 0);
        protect.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        device.protect = protect;
        device.trace.clear();
        return BackendServer.reply(200, "防盗已开启", protect);
    }

    /** Switches the device's GPS on and answers its position (0, 0 before it has reported one). */
    private synchronized JsonObject openGps(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Device device = protectDevice(sent);
        if (device == null) {
            return refused(1089, "未绑定该设备");
        }
        JsonObject position = new JsonObject();
        position.addProperty("deviceId", device.id);
        position.addProperty("scope", BackendServer.integer(sent, "scope"));
        position.addProperty("latitude", device.latitude);
        position.addProperty("longitude", device.longitude);
        return BackendServer.reply(200, "查询成功", position);
    }

    /** The protection record (off, with no centre, before any); live: at the device's last position. */
    private synchronized JsonObject protect(JsonObject request, boolean live) {
        Device device = protectDevice(BackendServer.data(request));
        if (device == null) {
            return refused(1089, "未绑定该设备");
        }
        JsonObject protect = device.protect != null ? device.protect.deepCopy() : new JsonObject();
        protect.addProperty("deviceId", device.id);
        if (device.protect == null) {
            protect.addProperty("status", 1);
        }
        if (live) {
            protect.addProperty("latitude", device.latitude);
            protect.addProperty("longitude", device.longitude);
            protect.addProperty("updateTime", String.valueOf(device.reportTime));
        }
        return BackendServer.reply(200, "查询成功", protect);
    }

    private synchronized JsonObject endProtect(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Device device = protectDevice(sent);
        if (device == null || device.protect == null) {
            return refused(1091, "防盗未开启");
        }
        if (!BackendServer.integer(sent, "userId").equals(BackendServer.integer(device.protect, "userId"))) {
            return refused(1090, "只有设备主人可以开关防盗");
        }
        device.protect.addProperty("status", 1);
        device.protect.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        return BackendServer.reply(200, "防盗已关闭", null);
    }

    /** The positions the device reported since protection started, as one track. */
    private synchronized JsonObject trace(JsonObject request) {
        Device device = protectDevice(BackendServer.data(request));
        if (device == null) {
            return refused(1089, "未绑定该设备");
        }
        JsonArray points = new JsonArray();
        device.trace.forEach(points::add);
        JsonObject track = new JsonObject();
        track.add("coordinateList", points);
        return BackendServer.reply(200, "查询成功", track);
    }

    // ---- the alarm phone, confirmed by an SMS code ----

    private synchronized JsonObject sendSms(JsonObject request) {
        String phone = BackendServer.string(BackendServer.data(request), "phone");
        if (phone == null || phone.isEmpty()) {
            return refused(1040, "手机号不能为空");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return BackendServer.reply(200, "验证码已发送", null);
    }

    /**
     * Checks the code sent to the phone. Type 1: the phone becomes the user's alarm phone for the
     * device. Type 2: the user joins the device whose host has that phone.
     */
    private synchronized JsonObject checkCode(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        String phone = BackendServer.string(sent, "phone");
        Integer userId = BackendServer.integer(sent, "userId");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(BackendServer.string(sent, "chptcha"))) {
            return refused(1041, "验证码错误");
        }
        Device device = find(number(BackendServer.string(sent, "deviceId")), null);
        if (device == null) {
            return refused(1086, "设备不存在");
        }
        if (Integer.valueOf(2).equals(BackendServer.integer(sent, "sendType"))) {
            if (device.users.isEmpty() || !phone.equals(device.phones.get(device.users.get(0)))) {
                return refused(1088, "设备尚未绑定手机号");
            }
            if (!device.users.contains(userId)) {
                device.users.add(userId);
            }
        } else if (device.users.contains(userId)) {
            device.phones.put(userId, phone);
        } else {
            return refused(1089, "未绑定该设备");
        }
        smsCodes.remove(phone);
        return BackendServer.reply(200, "绑定成功", null);
    }
}
