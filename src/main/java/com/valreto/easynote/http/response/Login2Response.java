/*
 * A mutable holder for the fields of a login response, filled either all at once through the full
 * constructor or one by one through setters on an instance made with the no-argument constructor.
 * No method checks or changes a value; each getter returns what was last stored.
 */
package com.valreto.easynote.http.response;

/**
 * ============================================================
 * <p>
 * dec: 解析 登录 返回数据
 * <p>
 * ============================================================
 */
@Deprecated
public class Login2Response {

  /**
   * Boxed Long, so unlike the int fields it can be null, which is what it holds after the
   * no-argument constructor.
   */
  private Long _id;
  private int err_code;
  private String err_msg;
  private int uid;
  private String open_nick;
  private int priority;
  private String target_ver;
  private String upgrade_url;

  /**
   * Arguments go in the order _id, err_code, err_msg, uid, open_nick, priority, target_ver,
   * upgrade_url; open_nick comes before priority here, unlike LoginResBean's constructor.
   */
  public Login2Response(Long _id, int err_code, String err_msg, int uid, String open_nick, int priority, String target_ver, String upgrade_url) {
    this._id = _id;
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.uid = uid;
    this.open_nick = open_nick;
    this.priority = priority;
    this.target_ver = target_ver;
    this.upgrade_url = upgrade_url;
  }


  /**
   * Leaves every field at its default: _id and the Strings null, and err_code, uid and priority 0.
   */
  public Login2Response() {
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

  public String getOpen_nick() {
    return open_nick;
  }

  public void setOpen_nick(String open_nick) {
    this.open_nick = open_nick;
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

  public Long get_id() {
    return _id;
  }

  public void set_id(Long _id) {
    this._id = _id;
  }

}
