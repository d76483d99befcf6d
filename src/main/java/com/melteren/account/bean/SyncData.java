/*
 * Serializable bundle of group and account lists plus a VIP expiry time. The lists are also public
 * fields, and the setters store the given list reference as is.
 */
package com.melteren.account.bean;

import java.io.Serializable;
import java.util.List;

public class SyncData implements Serializable {
    private final static long serialVersionUID = 3660451845959218387L;

    public List<Group> groupList;
    public List<Account> accountList;
    private long vipExpireTime;

    public List<Account> getAccountList() {
        return accountList;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    @Override
    public String toString() {
        // Leaves out vipExpireTime. The lists print through their own toString, so Account output
        // depends on that class.
        return "SyncData{" +
                "groupList=" + groupList +
                ", accountList=" + accountList +
                '}';
    }
}
