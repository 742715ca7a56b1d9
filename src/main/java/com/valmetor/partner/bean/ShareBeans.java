/*
 * Plain holder for the values of one share action: title and its URL, text, image URL, a link,
 * comment, site and site URL, venue name and description, logo and label. Every field is a String
 * that starts as null and changes only through its matching setter. Nothing checks URLs or
 * required values, so a getter returns null for anything never set.
 */
package com.valmetor.partner.bean;

public class ShareBeans {

       private String VenueDescription;//场馆描述
       private String Title;//标题
       private String TitleUrl;//标题URL
       private String Text;//内容
       private String ImageUrl;//图片URL
       /**
        * Url, Comment, Site and SeteUrl have no description beyond their names; their accessors
        * pass values through unchanged, under these exact spellings.
        */
       private String Url;
       private String Comment;
       private String Site;
       private String SeteUrl;
       private String VenueName;//场馆名称
       /**
        * logo and label are stored as given; their setters assign the parameter directly.
        */
       private String logo;
       private String label;

    public String getVenueDescription() {
        return VenueDescription;
    }

    public void setVenueDescription(String venueDescription) {
        VenueDescription = venueDescription;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitleUrl() {
        return TitleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        TitleUrl = titleUrl;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getSite() {
        return Site;
    }

    public void setSite(String site) {
        Site = site;
    }

    public String getSeteUrl() {
        return SeteUrl;
    }

    public void setSeteUrl(String seteUrl) {
        SeteUrl = seteUrl;
    }

    public String getVenueName() {
        return VenueName;
    }

    public void setVenueName(String venueName) {
        VenueName = venueName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
