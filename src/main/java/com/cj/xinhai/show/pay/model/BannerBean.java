package com.cj.xinhai.show.pay.model;

/**
 * 广告条的一页：图片地址和点击打开的网页地址。
 */
public class BannerBean {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
