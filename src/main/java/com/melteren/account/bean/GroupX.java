/*
 * Mirror of Group with an extra groupId field and no Serializable marker. convertGroup copies it
 * into a Group, and its locale-based name lookup works the same way.
 */
package com.melteren.account.bean;

import java.util.Locale;

public class GroupX {
    private int id;
    private String enName, zhName, icon;
    private long createTime, updateTime;
    private int order;

    private int count;
    /**
     * Not carried over by convertGroup, since Group has no such field.
     */
    private int groupId;

    /**
     * Builds a fresh Group field by field through setters, so id, order and count keep the values
     * held here while groupId is dropped. Later changes to either object's fields do not affect
     * the other, though both refer to the same immutable name and icon strings.
     */
    public Group convertGroup() {
        Group group = new Group();
        group.setId(id);
        group.setZhName(zhName);
        group.setEnName(enName);
        group.setIcon(icon);
        group.setCreateTime(createTime);
        group.setUpdateTime(updateTime);
        group.setOrder(order);
        group.setCount(count);
        return group;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentLocalName() {
        // Chooses zhName when the default locale's language is "zh" (for example zh_CN) and enName
        // otherwise. There is no fallback if the chosen name is null.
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

    public int getGroupId() {
        return groupId;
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

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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
        // Lists every field, groupId included.
        return ("GroupX{" +
                "id=" + id +
                ", enName='" + enName + '\'' +
                ", zhName='" + zhName + '\'' +
                ", icon='" + icon + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", order=" + order +
                ", count=" + count +
                ", groupId=" + groupId +
                '}');
    }
}
