package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class FriendsDynamic implements Serializable {
    private Integer id;
    private int isNoPraise;
    private List<DynamicPraise> praises;
    private List<FriendsComment> comments;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public void setIsNoPraise(int isNoPraise) { this.isNoPraise = isNoPraise; }
    public List<DynamicPraise> getPraises() { return praises; }
    public List<FriendsComment> getComments() { return comments; }
}
