/*
 * One stored account as a Serializable bean with plain getters and setters and no logic. password
 * holds the encrypted form, and the password is written that way before storage, as the tests do
 * with CommonUtils.encrypt. showPassword and show are screen-only state that the account list uses
 * to show the clear password or mask it. order and id together set list position; the tests query
 * rows by order and then by id descending.
 */
package com.melteren.account.bean;

import java.io.Serializable;

/**
 * One stored account; password holds the encrypted text. Travels as an Intent extra and inside
 * SyncData, so every field is a java.* type.
 */
public class Account implements Serializable {
    /**
     * Fixes the serial version instead of letting Java derive it from the class shape, so added
     * fields do not make older serialized Accounts unreadable.
     */
    private final static long serialVersionUID = 1L;

    /**
     * id is the row key and groupId is the id of the group the account is listed under; both
     * default to 0 until set.
     */
    private int id, groupId;
    private String title, name, password, remark;
    private String extraData1, extraData2, extraData3;
    private long createTime, updateTime;
    /**
     * Sort key within a group. Rows with equal order fall back to higher id first, so a newer
     * account sorts above an older one.
     */
    private int order;

    /**
     * showPassword (the decrypted password) and show (password shown in the list) have no column.
     */
    private String showPassword;
    /**
     * Whether the list row shows showPassword in clear instead of the masked text; the eye option
     * toggles it.
     */
    private boolean show;

    public long getCreateTime() {
        return createTime;
    }

    public String getExtraData1() {
        return extraData1;
    }

    public String getExtraData2() {
        return extraData2;
    }

    public String getExtraData3() {
        return extraData3;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Returns the stored encrypted text; use CommonUtils.decrypt to get the clear password.
     */
    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isShow() {
        return show;
    }

    public String getShowPassword() {
        return showPassword;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtraData1(String extraData1) {
        this.extraData1 = extraData1;
    }

    public void setExtraData2(String extraData2) {
        this.extraData2 = extraData2;
    }

    public void setExtraData3(String extraData3) {
        this.extraData3 = extraData3;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Expects already encrypted text; passing clear text would store it unencrypted.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowPassword(String showPassword) {
        this.showPassword = showPassword;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
