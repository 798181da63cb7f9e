/*
 * A plain mutable request-data holder: each getter returns what the matching setter last stored,
 * with no checks or derived values.
 */
package com.valreto.easynote.http.data;

/**
 * ============================================================
 * <p>
 * dec: 服务器请求数据包
 * <p>
 * ============================================================
 */

public class StickData {
	/**
	 * The String fields stay null until set; uid is an int, so it reads as 0 when never set.
	 */
	private String cmd_type;
    private int uid;
    private String list_id;
    private String client_time;
    private String checksum;
    private String stick_time;
    private String client_ver;


    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getClient_time() {
        return client_time;
    }

    public void setClient_time(String client_time) {
        this.client_time = client_time;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getStick_time() {
        return stick_time;
    }

    public void setStick_time(String stick_time) {
        this.stick_time = stick_time;
    }

	public String getClient_ver() {
		return client_ver;
	}

	public void setClient_ver(String client_ver) {
		this.client_ver = client_ver;
	}
}
