/*
 * Carries one user's account, profile, social counts, riding totals, location and device records
 * as a mutable serializable bean whose getters and setters store and return values unchanged, with
 * no checks. UserInfo.setUserInfo writes a subset of these fields into the application's
 * preference store, and UserInfo.getUserInfo builds a fresh User back from that store, so only the
 * fields those two methods touch survive the round trip. Primitive fields start at 0, while boxed
 * Integer and Float fields start as null, and that difference decides how UserInfo saves each one.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

/**
 * 用户表实体类
 */
public class User implements Serializable{

	/**
	 * Boxed, so null until set; UserInfo.getUserInfo fills it from the stored id, while
	 * UserInfo.setUserInfo does not write it.
	 */
	private Integer id;   //ID
	private String username; //账号
	private String nickname; //昵称
	private String password; //密码
	private String img; //头像
	private String phone; // 电话
	private String email; //邮箱
	/**
	 * Primitive, so 0 when never set; neither UserInfo copy method reads or writes it.
	 */
	private int oauthType; //第三方登录类型
	private String oauthUser; //第三方用户
	private Integer status; // 状态
	private int sex; //性别
	/**
	 * Dates and times in this class are plain strings; nothing here parses them or enforces a
	 * format.
	 */
	private String birthday; //出生日期
	private String signature; //个人签名
	private String createTime; //创建时间
	private String updateTime; //更新时间
	private Integer createUser; //创建用户
	private Integer updateUser; //更新用户
	private String bgImg; //相册背景图
	/**
	 * UserInfo.getWeight reports 68 whenever the stored weight reads as 0, so a User built by
	 * getUserInfo never carries 0 here.
	 */
	private Integer weight; //用户体重
	private Integer forumNum;//论坛动态数量
	private Integer fansId;
	private Integer statusCode;//用户状态码
	private int friends; //朋友
	private int isCycling;
	private int fans;//粉丝数
	private int clubs; //俱乐部数
	private int attention;//关注数
	private int grade; //等级
	private Integer ranking; // 排名
	/**
	 * The totals are boxed, and UserInfo saves them as text by string concatenation, so a null
	 * total is saved as "null" and comes back null from getUserInfo, while 1200 is saved as "1200"
	 * and parsed back to 1200.
	 */
	private Integer totalKM; //总里程数
	/**
	 * Unlike the other totals, UserInfo unboxes this to int when copying, so setUserInfo needs it
	 * to be non-null.
	 */
	private Integer rideCount; // 骑行次数
	private Integer totalTime; //总时间
	private Integer totalCal; //总卡路里
	/**
	 * Primitive doubles, so an unset position reads as 0.0, 0.0; UserInfo copies neither
	 * coordinate.
	 */
	private double latitude;
	private double longitude;
	/**
	 * UserInfo saves both speeds as text, for example 23.5f becomes "23.5" and null becomes
	 * "null"; getUserInfo turns "23.5" back into a value with Float.valueOf and leaves the field
	 * null for "null".
	 */
	private Float maxSpeed; // 最高速度
	private Float avgSpeed; // 平均速度
	/**
	 * Only this class's accessors set and read the wealth record; UserInfo does not carry it.
	 */
	private Wealth wealth;
	
	private Integer points; //积分
	private Integer iscloaking;	//隐身状态
	private Integer isAppointCloaking; //指定用户隐身状态
	
	private String address;//定位地址
	
	/**
	 * Both device records are held by reference and are not part of UserInfo's preference copy.
	 */
	private MoguUserTerminalPo moguUserTerminalPo; //设备
	private MoguPushTerminalPo moguPushTerminalPo; //推送设备
	
	/**
	 * These int flags default to 0, and UserInfo copies them in both directions.
	 */
	private int isOpenFootprint; //是否开启足迹
	private int isOpenActivity;//是否开启活动
	private int isCheck;//是否隐藏生日
	
	
	
	/**
	 * Neither UserInfo copy method moves grade; UserInfo keeps its own value under the "grade"
	 * key.
	 */
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public Integer getForumNum() {
		return forumNum;
	}
	public void setForumNum(Integer forumNum) {
		this.forumNum = forumNum;
	}
	
	public Integer getFansId() {
		return fansId;
	}
	public void setFansId(Integer fansId) {
		this.fansId = fansId;
	}
	public int getAttention() {
		return attention;
	}
	public void setAttention(int attention) {
		this.attention = attention;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public Wealth getWealth() {
		return wealth;
	}
	public void setWealth(Wealth wealth) {
		this.wealth = wealth;
	}
	public Integer getTotalKM() {
		return totalKM;
	}
	public void setTotalKM(Integer totalKM) {
		this.totalKM = totalKM;
	}
	public Integer getRideCount() {
		return rideCount;
	}
	public void setRideCount(Integer rideCount) {
		this.rideCount = rideCount;
	}
	public Integer getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}
	public Integer getTotalCal() {
		return totalCal;
	}
	public void setTotalCal(Integer totalCal) {
		this.totalCal = totalCal;
	}
	public Float getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	
	public int getFriends() {
		return friends;
	}
	public void setFriends(int friends) {
		this.friends = friends;
	}
	public int getFans() {
		return fans;
	}
	public void setFans(int fans) {
		this.fans = fans;
	}
	public int getClubs() {
		return clubs;
	}
	public void setClubs(int clubs) {
		this.clubs = clubs;
	}
	
	public String getBgImg() {
		return bgImg;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public String getEmail() {
		return email;
	}

	public Integer getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public MoguPushTerminalPo getMoguPushTerminalPo() {
		return moguPushTerminalPo;
	}

	public MoguUserTerminalPo getMoguUserTerminalPo() {
		return moguUserTerminalPo;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOauthType() {
		return oauthType;
	}

	public String getOauthUser() {
		return oauthUser;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public int getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public Integer getUpdateUser() {
		return updateUser;
	}

	public String getUsername() {
		return username;
	}
	
	public Integer getWeight() {
		return weight;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMoguPushTerminalPo(MoguPushTerminalPo moguPushTerminalPo) {
		this.moguPushTerminalPo = moguPushTerminalPo;
	}

	public void setMoguUserTerminalPo(MoguUserTerminalPo moguUserTerminalPo) {
		this.moguUserTerminalPo = moguUserTerminalPo;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOauthType(int oauthType) {
		this.oauthType = oauthType;
	}

	public void setOauthUser(String oauthUser) {
		this.oauthUser = oauthUser;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUser(Integer updateUser) {
		this.updateUser = updateUser;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Float getAvgSpeed() {
		return avgSpeed;
	}
	public void setAvgSpeed(Float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}
	public Integer getRanking() {
		return ranking;
	}
	public void setRanking(Integer ranking) {
		this.ranking = ranking;
	}
	public int getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
	public int getIsOpenFootprint() {
		return isOpenFootprint;
	}
	public void setIsOpenFootprint(int isOpenFootprint) {
		this.isOpenFootprint = isOpenFootprint;
	}
	public int getIsOpenActivity() {
		return isOpenActivity;
	}
	public void setIsOpenActivity(int isOpenActivity) {
		this.isOpenActivity = isOpenActivity;
	}
	public int getIsCycling() {
		return isCycling;
	}
	public void setIsCycling(int isCycling) {
		this.isCycling = isCycling;
	}
	public Integer getIsAppointCloaking() {
		return isAppointCloaking;
	}
	public void setIsAppointCloaking(Integer isAppointCloaking) {
		this.isAppointCloaking = isAppointCloaking;
	}
	public Integer getIscloaking() {
		return iscloaking;
	}
	public void setIscloaking(Integer iscloaking) {
		this.iscloaking = iscloaking;
	}
	public Integer getPoints() {
		return points;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	

	
}
