/*
 * Serializable data holder for an activity or news item: id, title, content, image, and start and
 * stop times. The two times are strings that ActiveListAdapter parses as epoch milliseconds. They
 * have getters but no setters here.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Active implements Serializable {
    private Integer id;
    private String title;
    private String content;
    private String img;
    private String startTime;
    private String stopTime;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getStartTime() { return startTime; }
    public String getStopTime() { return stopTime; }
}
