/*
 * Serializable feed entry holding author fields, text content, an imgs string and a creation time,
 * plus lists of DynamicPraise and FriendsComment entries.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendsDynamic implements Serializable {
    private Integer id;
    /**
     * isNoPraise is a primitive int defaulting to 0; no meaning or range for its values is
     * enforced here.
     */
    private int isNoPraise;
    /**
     * Both lists start as empty ArrayLists rather than null, so callers can iterate or add without
     * a null check; the getters return these same lists, so additions go straight into this
     * object.
     */
    private List<DynamicPraise> praises = new ArrayList<DynamicPraise>();
    private List<FriendsComment> comments = new ArrayList<FriendsComment>();
    private Integer userId;
    /**
     * nickname, img and createTime have getters only and stay null unless assigned outside these
     * accessors.
     */
    private String nickname;
    private String img;
    private String content;
    private String imgs;
    private String createTime;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public void setIsNoPraise(int isNoPraise) { this.isNoPraise = isNoPraise; }
    public List<DynamicPraise> getPraises() { return praises; }
    public List<FriendsComment> getComments() { return comments; }
    public int getIsNoPraise() { return isNoPraise; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public String getImg() { return img; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImgs() { return imgs; }
    public void setImgs(String imgs) { this.imgs = imgs; }
    public String getCreateTime() { return createTime; }
}
