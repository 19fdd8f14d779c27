/*
 * Mutable share payload holding title, description, link and image strings plus news state fields;
 * unlike the beans beside it, it does not implement Serializable. The getters for title,
 * descriptio, imageUrl and shareUrl turn null into an empty string, while url, is_liked and newsId
 * return null as stored.
 */
package com.ellavik.jwcommon.bean;

public class JwCommonShareBean {
    String title;

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fields without a modifier are package-private, so classes in this package can write them
     * directly without going through the setters.
     */
    String descriptio;
    String url;
    String imageUrl;

    public String getDescriptio() {
        return descriptio==null?"":descriptio;
    }

    public void setDescriptio(String descriptio) {
        this.descriptio = descriptio;
    }


    public String getUrl() {
        return url;
    }

    private int news_type;
    private int is_follow;
    /**
     * is_liked is a String, while is_follow and is_unlike are ints, so these three values are not
     * interchangeable.
     */
    String is_liked;

    int is_unlike;
    String newsId;

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    /**
     * Read through isShare and written through setShare; false by default.
     */
    boolean isShare;
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl==null?"":imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    String shareUrl;

    public String getShareUrl() {
        return shareUrl==null?"":shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_unlike() {
        return is_unlike;
    }

    public void setIs_unlike(int is_unlike) {
        this.is_unlike = is_unlike;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }
}
