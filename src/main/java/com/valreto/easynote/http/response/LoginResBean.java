/*
 * Holds the same login response fields as Login2Response except _id, with the same
 * constructor-or-setters pattern and no checks or derived values.
 */
package com.valreto.easynote.http.response;

/**
 * ============================================================
 * <p>
 * dec: 解析 登录 返回数据
 * <p>
 * ============================================================
 */

public class LoginResBean {

    /**
     * The ints default to 0 and the Strings to null when the no-argument constructor is used and
     * nothing is set.
     */
    private int err_code;
    private String err_msg;
    private int uid;
    private int priority;
    private String target_ver;
    private String upgrade_url;
    private String open_nick;

    /**
     * Parameter order matches field order: priority comes before open_nick, which is last.
     * Login2Response puts open_nick before priority, so calls ported between the two classes must
     * reorder their arguments.
     */
    public LoginResBean(int err_code, String err_msg, int uid, int priority, String target_ver, String upgrade_url, String open_nick) {

        this.err_code = err_code;
        this.err_msg = err_msg;
        this.uid = uid;
        this.priority = priority;
        this.target_ver = target_ver;
        this.upgrade_url = upgrade_url;
        this.open_nick = open_nick;
    }


    /**
     * Lets code create an empty bean and fill it through setters.
     */
    public LoginResBean() {
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }


    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTarget_ver() {
        return target_ver;
    }

    public void setTarget_ver(String target_ver) {
        this.target_ver = target_ver;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public String getOpen_nick() {
        return open_nick;
    }

    public void setOpen_nick(String open_nick) {
        this.open_nick = open_nick;
    }

}
