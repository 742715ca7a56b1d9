/*
 * Serializable club record: id, owner uid and loginUser, descriptive text, image references,
 * status fields and a latitude/longitude position, each exposed through plain accessors with no
 * checks. Boxed Integer fields start as null, while the primitive int and float fields start at 0.
 * A freshly built Club therefore reports type 0, isNoAdd 0 and position 0,0 rather than an unknown
 * value.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Club implements Serializable {
    private Integer id;
    private Integer uid;
    private Integer loginUser;
    /**
     * type and isNoAdd are primitive ints, so 0 is both the default and a possible real value; no
     * range is enforced here.
     */
    private int type;
    private String name;
    private String logo;
    private String description;
    private String address;
    private String tel;
    private String brand;
    /**
     * status is boxed and may be null, unlike type and isNoAdd, so check it before unboxing or
     * compare it with equals.
     */
    private Integer status;
    private int isNoAdd;
    /**
     * sum, manager and createtime have getters only, so they stay at their defaults unless
     * assigned outside these accessors.
     */
    private Integer sum;
    private String manager;
    private String createtime;
    private String backgroundImgs;
    private String idcardImg;
    private String licenseImgs;
    /**
     * Position is stored as float, which keeps about seven significant digits; a longitude such as
     * 121.473701 is held only to roughly five decimal places.
     */
    private float latitude;
    private float longitude;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUid() { return uid; }
    public void setUid(Integer uid) { this.uid = uid; }
    public void setLoginUser(Integer loginUser) { this.loginUser = loginUser; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public int getIsNoAdd() { return isNoAdd; }
    public void setIsNoAdd(int isNoAdd) { this.isNoAdd = isNoAdd; }
    public Integer getSum() { return sum; }
    public String getManager() { return manager; }
    public String getCreatetime() { return createtime; }
    public String getBackgroundImgs() { return backgroundImgs; }
    public void setBackgroundImgs(String backgroundImgs) { this.backgroundImgs = backgroundImgs; }
    public void setIdcardImg(String idcardImg) { this.idcardImg = idcardImg; }
    public String getLicenseImgs() { return licenseImgs; }
    public void setLicenseImgs(String licenseImgs) { this.licenseImgs = licenseImgs; }
    public float getLatitude() { return latitude; }
    public void setLatitude(float latitude) { this.latitude = latitude; }
    public float getLongitude() { return longitude; }
    public void setLongitude(float longitude) { this.longitude = longitude; }
}
