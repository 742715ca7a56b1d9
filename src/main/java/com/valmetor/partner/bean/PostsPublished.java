/*
 * Serializable holder for a newly published post: title, content, author image URL and an Integer
 * id. The fixed serialVersionUID is also returned by a static getter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

/**
 * 最新发表内容
 */
public class PostsPublished implements Serializable{
    private static final long serialVersionUID = 1L;
    private String pointsTitle;

    private String pointsUserImageUrl;

    /**
     * An Integer, not an int, so the id is null until set; unboxing it before then throws
     * NullPointerException.
     */
    private Integer Id;

    private String pointsContent;

    public String getPointsTitle() {
        return pointsTitle;
    }

    public void setPointsTitle(String pointsTitle) {
        this.pointsTitle = pointsTitle;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getPointsUserImageUrl() {
        return pointsUserImageUrl;
    }

    public void setPointsUserImageUrl(String pointsUserImageUrl) {
        this.pointsUserImageUrl = pointsUserImageUrl;
    }

    public String getPointsContent() {
        return pointsContent;
    }

    public void setPointsContent(String pointsContent) {
        this.pointsContent = pointsContent;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
