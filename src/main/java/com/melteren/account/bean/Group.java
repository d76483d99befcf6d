/*
 * Serializable data holder for a group that can carry both an English and a Chinese name, an icon
 * string, timestamps, a sort order and an item count. getCurrentLocalName picks which name to show
 * from the device language.
 */
package com.melteren.account.bean;

import java.io.Serializable;
import java.util.Locale;

public class Group implements Serializable {
    /**
     * Fixed so that serialized Group objects, such as those inside SyncData, still deserialize
     * after fields change.
     */
    private final static long serialVersionUID = 4819649164470746965L;

    private int id;
    private String enName, zhName, icon;
    private long createTime, updateTime;
    private int order;

    /**
     * Has no column in the Group table created by AppDatabase_Impl, so it is held only in memory,
     * set through setCount or GroupX.convertGroup.
     */
    private int count;

    public Group() {
    }

    /**
     * Leaves id, order and count at 0.
     */
    public Group(String en, String zh, String icon, long createTime, long updateTime) {
        this.enName = en;
        this.zhName = zh;
        this.icon = icon;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentLocalName() {
        // Only the language part is checked, so zh_CN and zh_TW both return zhName and every other
        // language returns enName, even when that field is null.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            return zhName;
        }
        return enName;
    }

    public String getEnName() {
        return enName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getZhName() {
        return zhName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    @Override
    public String toString() {
        return ("Group{" +
                "id=" + id +
                ", enName='" + enName + '\'' +
                ", zhName='" + zhName + '\'' +
                ", icon='" + icon + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", order=" + order +
                ", count=" + count +
                '}');
    }
}
