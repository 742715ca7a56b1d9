/*
 * Acts as a view over the application's shared preference store for the signed-in user's profile:
 * every getter and setter reads or writes one key named after its property. As a result, all
 * instances see the same values, and the data outlives any single object. The constructor takes
 * the store from the application singleton, which must already exist. setUserInfo copies a User
 * into the store and getUserInfo builds a new User back from it; speeds and totals are stored as
 * text, with the literal "null" marking a value that was null. Some getters return defaults when
 * the stored number reads as 0.
 */
package com.valmetor.partner.bean;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.util.PreferenceHelper;

import java.io.Serializable;

public class UserInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer id;   //ID
	private String username; //账号
	private String nickname; //昵称
	private String password; //密码
	private String img; //头像
	private String bgImg; //相册背景图
	private String birthday; //出生日期
	private String phone; // 电话
	private String email; //邮箱
	private Integer status; // 状态
	private String oauthUser; //第三方用户
	private int oauthType; //第三方登录类型
	private Integer sex; //性别
	private Integer age; // 年龄
	private String baiduUserId;  // 用户百度推送相关userid
	private String baiduChannelId;  // 用户百度推送相关channelid
	private String AVGSpeed; // 平均速度
	private String maxSpeed; // 最高速度
	private String address; // 定位地址
	private int clubs; // 俱乐部数
	private int fans; // 粉丝数
	private int friends; // 朋友
	private int grade; // 等级
	private String createTime;
	private Integer createUser;
	private String updateTime;
	private Integer updateUser;
	private Integer isAppointCloaking;
	private int isCheck;
	private int isCycling;
	private int isOpenActivity;
	private int isOpenFootprint;
	private Integer iscloaking;
	private Integer points; // 积分
	private Integer ranking;
	private int rideCount; // 骑行次数
	private String signature; // 个人签名
	private String totalCal; // 总卡路里
	private String totalKM; // 总里程数
	private String totalTime; // 总时间
	private Integer weight; // 体重
	
    
	/**
	 * This shared store, taken from the application at construction, holds the profile values; the
	 * property accessors go through it, not through the declared fields.
	 */
	PreferenceHelper mHelper;
	
	
	public UserInfo() {
		super();
		// getInstance() must already return the running application, because its preferences field
		// is read here.
		this.mHelper =  MoGuApplication.getInstance().preferences;
	}
	//电话
	
	public String getPhone() {
		return mHelper.getString("phone");
	}
	public void setPhone(String phone) {
		mHelper.putString("phone", phone);
	}
	
	public Integer getId() {
			return mHelper.getInt("id");
	}
	
	public void setId(Integer id) {
		mHelper.putInteger("id", id);
	}

	public String getUsername() {
		return mHelper.getString("username");
	}
	public void setUsername(String username) {
		mHelper.putString("username", username);
	}
	
	public String getPassword() {
		return mHelper.getString("password");
	}
	public void setPassword(String password) {
		mHelper.putString("password", password);
	}
	
	public String getNickname() {
		return mHelper.getString("nickname");
	}
	public void setNickname(String nickname) {
		mHelper.putString("nickname", nickname);
	}
	
	public String getImg() {
		return mHelper.getString("img");
	}
	public void setImg(String img) {
		mHelper.putString("img", img);
	}
	
	public String getBgImg() {
		return mHelper.getString("bgImg");
	}
	public void setBgImg(String bgImg) {
		mHelper.putString("bgImg", bgImg);
	}
	
	public String getBirthday() {
		return mHelper.getString("birthday");
	}
	public void setBirthday(String birthday) {
		mHelper.putString("birthday", birthday);
	}
	
	public Integer getWeight() {
		 // Falls back to 68 when the stored weight reads as 0, for example after setWeight(0); any
		 // other value is returned as stored, so this never returns 0.
		 if(mHelper.getInt("weight")==0){
			 return 68;
		 }else{
			 return  mHelper.getInt("weight");
		 }
	}
	public void setWeight(Integer weight) {
		mHelper.putInteger("weight", weight);
	}
	
	public String getEmail() {
		return mHelper.getString("email");
	}
	public void setEmail(String email) {
		mHelper.putString("email", email);
	}
	
	public Integer getStatus() {
		return mHelper.getInt("status");
	}
	public void setStatus(Integer status) {
		mHelper.putInteger("status", status);
	}
	
	public String getOauthUser() {
		return mHelper.getString("oauthUser");
	}
	public void setOauthUser(String oauthUser) {
		mHelper.putString("oauthUser", oauthUser);
	}
	
	public int getOauthType() {
		return mHelper.getInt("oauthType");
	}
	public void setOauthType(int oauthType) {
		mHelper.putInteger("oauthType", oauthType);
	}
	
	public Integer getSex() {
		// Both branches return the stored number, so 0 comes back as 0 and 2 as 2; no default
		// replaces it.
		if(mHelper.getInt("sex")==0){
			 return 0;
		 }else{
			 return mHelper.getInt("sex");
		 }
	}
	public void setSex(Integer sex) {
		mHelper.putInteger("sex", sex);
	}
	
	public Integer getAge() {
		// Age defaults to 30 when the stored value reads as 0; setUserInfo never writes age, so
		// only setAge changes it.
		if(mHelper.getInt("age")==0){
			return 30;
		}else{
			return mHelper.getInt("age");
		}
		
	}

	public void setAge(Integer age) {
		mHelper.putInteger("age", age);
	}
	
	/**
	 * The push identifiers are kept under their own keys and are not part of either User copy.
	 */
	public String getBaiduUserId() {
		return mHelper.getString("baiduUserId");
	}
	
	public void setBaiduUserId(String baiduUserId) {
		mHelper.putString("baiduUserId", baiduUserId);
	}
	
	public String getBaiduChannelId() {
		return mHelper.getString("baiduChannelId");
	}
	
	public void setBaiduChannelId(String baiduChannelId) {
		mHelper.putString("baiduChannelId", baiduChannelId);
	}
	
	/**
	 * Writes the User's profile into the store key by key, one setter per property. Float and
	 * Integer figures become text by concatenation, so avgSpeed 12.5f is saved as "12.5" and a
	 * null as "null". The id, password, grade, age and push identifiers are not written here, so
	 * their earlier stored values stay.
	 */
	public void setUserInfo(User user){
		this.setUsername(user.getUsername());
		this.setNickname(user.getNickname());
		this.setAVGSpeed(""+user.getAvgSpeed());
		this.setBgImg(user.getBgImg());
		this.setBirthday(user.getBirthday());
		this.setClubs(user.getClubs());
		this.setEmail(user.getEmail());
		this.setFans(user.getFans());
		this.setFriends(user.getFriends());
		this.setImg(user.getImg());
		this.setMaxSpeed(user.getMaxSpeed()+"");
		this.setPhone(user.getPhone());
		// setRideCount takes an int, so user.getRideCount() is unboxed here and must not be null.
		this.setRideCount(user.getRideCount());
		this.setSex(user.getSex());
		this.setSignature(user.getSignature());
		this.setTotalCal(user.getTotalCal()+"");
		this.setTotalKM(user.getTotalKM()+"");
		this.setTotalTime(user.getTotalTime()+"");
		this.setIscloaking(user.getIscloaking());
		this.setRanking(user.getRanking());
		this.setIsAppointCloaking(user.getIsAppointCloaking());
		this.setAddress(user.getAddress());
		this.setWeight(user.getWeight());
		this.setIsCheck(user.getIsCheck());
		this.setIsOpenActivity(user.getIsOpenActivity());
		this.setIsOpenFootprint(user.getIsOpenFootprint());
		this.setIsCycling(user.getIsCycling());
		this.setPoints(user.getPoints());
	}
	
	/**
	 * Builds a new User from the stored values on each call, so changing the returned object does
	 * not change the store.
	 */
	public User getUserInfo(){
		User user = new User();
		user.setId(this.getId());
		user.setUsername(this.getUsername());
		user.setNickname(this.getNickname());

		 // setUserInfo saves a null speed as the literal "null"; skipping the setter then leaves
		 // the User field null instead of parsing. Any other text must be numeric, or
		 // Float.valueOf throws NumberFormatException.
		 if("null".equals(this.getAVGSpeed())){
			 
		 }else{
			
			 user.setAvgSpeed(Float.valueOf(this.getAVGSpeed()));
		 }
		user.setBgImg(this.getBgImg());
		user.setBirthday(this.getBirthday());
		user.setClubs(this.getClubs());
		user.setEmail(this.getEmail());
		user.setFans(this.getFans());
		user.setFriends(this.getFriends());
		user.setImg(this.getImg());
		user.setIscloaking(this.getIscloaking());
		user.setIsAppointCloaking(this.getIsAppointCloaking());
		 if("null".equals(this.getMaxSpeed())){
			 
		 }else{
			 user.setMaxSpeed(Float.valueOf(this.getMaxSpeed()));
		 }
		user.setPhone(this.getPhone());
		user.setRideCount(this.getRideCount());
		user.setSex(this.getSex());
		user.setSignature(this.getSignature());
		user.setRanking(this.getRanking());
		// Totals were saved from Integer values, so "1200" parses back to 1200; "null" leaves the
		// total null, and non-integer text such as "12.5" would make parseInt throw
		// NumberFormatException.
		if("null".equals(this.getTotalCal())){
			 
		 }else{
			 user.setTotalCal(Integer.parseInt(this.getTotalCal()));
		 }
		 if("null".equals(this.getTotalKM())){
			 
		 }else{
			 user.setTotalKM(Integer.parseInt(this.getTotalKM()));
		 }
		 if("null".equals(this.getTotalTime())){
			 
		 }else{
			 user.setTotalTime(Integer.parseInt(this.getTotalTime()));
		 }
		 // Goes through getWeight, so a stored 0 arrives in the User as 68.
		 user.setWeight(this.getWeight());
		 user.setIsCheck(this.getIsCheck());
		 user.setIsOpenActivity(this.getIsOpenActivity());
		 user.setIsOpenFootprint(this.getIsOpenFootprint());
		 user.setIsCycling(this.getIsCycling());
		 user.setPoints(this.getPoints());
		 user.setAddress(this.getAddress());
		return user;
		
	}
	
	/**
	 * These setters are private, so only setUserInfo writes the text-form statistics and the
	 * counts.
	 */
	private void setTotalTime(String totalTime) {
		mHelper.putString("totalTime", totalTime);
	}
	private void setTotalKM(String totalKM) {
		mHelper.putString("totalKM", totalKM);
	}
	private void setTotalCal(String totalCal) {
		mHelper.putString("totalCal", totalCal);
	}
	
	private void setSignature(String signature) {
		mHelper.putString("signature", signature);
	}
	private void setRideCount(int rideCount) {
		mHelper.putInteger("rideCount", rideCount);
	}
	private void setAVGSpeed(String AVGSpeed) {
		mHelper.putString("AVGSpeed", AVGSpeed);
	}
	private void setMaxSpeed(String maxSpeed) {
		mHelper.putString("maxSpeed", maxSpeed);
	}
	private void setFriends(int friends) {
		mHelper.putInteger("friends", friends);
	}
	private void setFans(int fans) {
		mHelper.putInteger("fans", fans);
	}
	private void setClubs(int clubs) {
		mHelper.putInteger("clubs", clubs);
	}
	/**
	 * Returns the stored text, for example "1200" or "null", not a number.
	 */
	public String getTotalKM(){
		return mHelper.getString("totalKM");
	}
	
	public int getRideCount(){
		return mHelper.getInt("rideCount");
	}
	
	public String getTotalTime(){
		return mHelper.getString("totalTime");
	}
	
	
	public String getAVGSpeed(){
		return mHelper.getString("AVGSpeed");
	}
	
	public String getTotalCal(){
		return mHelper.getString("totalCal");
	}
	
	public String getMaxSpeed(){
		return mHelper.getString("maxSpeed");
	}
	
	public int getFriends(){
		return mHelper.getInt("friends");
	}
	
	public int getFans(){
		return mHelper.getInt("fans");
	}
	
	public int getClubs(){
		return mHelper.getInt("clubs");
	}
	
	public String getSignature(){
		return mHelper.getString("signature");
	}
	public String getAddress(){
		return mHelper.getString("address");
	}
	public void setAddress(String address){
		mHelper.putString("address", address); 
	}
	public Integer getIscloaking() {
		return mHelper.getInt("iscloaking");
	}
	public void setIscloaking(Integer iscloaking) {
		mHelper.putInteger("iscloaking", iscloaking);
	}
	public Integer  getIsAppointCloaking() {
		return mHelper.getInt("isAppointCloaking");
	}
	public void setIsAppointCloaking(Integer isAppointCloaking) {
		mHelper.putInteger("isAppointCloaking", isAppointCloaking);
	}
	public Integer getRanking() {
		return mHelper.getInt("ranking");
	}
	public void setRanking(Integer ranking) {
		mHelper.putInteger("ranking", ranking);
	}
	public int getIsCheck() {
		return mHelper.getInt("isCheck");
	}
	public void setIsCheck(int isCheck) {
		mHelper.putInteger("isCheck", isCheck);
	}
	
	public int getIsOpenFootprint() {
		return mHelper.getInt("isOpenFootprint");
	}
	public void setIsOpenFootprint(int isOpenFootprint) {
		mHelper.putInteger("isOpenFootprint", isOpenFootprint);
	}
	
	public int getIsOpenActivity() {
		return mHelper.getInt("isOpenActivity");
	}
	public void setIsOpenActivity(int isOpenActivity) {
		mHelper.putInteger("isOpenActivity", isOpenActivity);
	}
	
	public int getIsCycling() {
		return mHelper.getInt("isCycling");
	}
	public void setIsCycling(int isCycling) {
		mHelper.putInteger("isCycling", isCycling);
	}
	public Integer getPoints() {
		return mHelper.getInt("points");
	}
	public void setPoints(Integer points) {
		mHelper.putInteger("points", points);
	}
	
	/**
	 * Only this getter and setter read and write grade; setUserInfo and getUserInfo leave it
	 * alone.
	 */
	public int getGrade() {
		return mHelper.getInt("grade");
	}
	public void setGrade(int grade) {
		mHelper.putInteger("grade", grade);
	}
}
