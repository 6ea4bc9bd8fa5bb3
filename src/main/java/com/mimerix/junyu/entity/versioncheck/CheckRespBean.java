/*
 * Response of a version check: version name, content, download link, version number and a
 * forced-update flag. Each String getter turns null into an empty string, so callers can read any
 * field without null checks even when the response leaves it out.
 */
package com.mimerix.junyu.entity.versioncheck;

public class CheckRespBean {

    // versionname: 版本名称
    // content: 版本内容
    // link: 下载链接
    // versionno: 版本号
    // forcedupdate: 是否强制更新
    private String versionname;
    private String content;
    private String link;
    private String versionno;
    /**
     * Kept as a raw int with no mapping to boolean in this class, and it is 0 when never set.
     */
    private int forcedupdate;

    public String getVersionname() {
        return versionname == null ? "" : versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVersionno() {
        return versionno == null ? "" : versionno;
    }

    public void setVersionno(String versionno) {
        this.versionno = versionno;
    }

    public int getForcedupdate() {
        return forcedupdate;
    }

    public void setForcedupdate(int forcedupdate) {
        this.forcedupdate = forcedupdate;
    }
}
