/*
 * Keeps a user's notes in step between the local greenDAO store and the note server, and reports
 * outcomes as broadcast action strings through NotifManager. Each note change (add, mod, done,
 * del, recover, stick) first rewrites the AddData row locally with isupload false. Then, when a
 * user is logged in and the note qualifies, it sends a request through NoteApi, and the callback
 * sets isupload true on success. Login state is simply the first stored LoginResBean row, which
 * getUid reads again on each call. Successful uploads call syncLocalNotAddToServer, which pushes
 * notes lacking a server list id back through mod and firstAdd, while syncAll pulls server notes
 * and merges them by list id and modify time.
 */
package com.valreto.easynote.ui.main;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valreto.easynote.http.INoteApiCallback;
import com.valreto.easynote.http.NoteApi;
import com.valreto.easynote.http.data.AddData;
import com.valreto.easynote.http.data.DelData;
import com.valreto.easynote.http.data.DoneData;
import com.valreto.easynote.http.data.FeedbackData;
import com.valreto.easynote.http.data.LoginData;
import com.valreto.easynote.http.data.ModData;
import com.valreto.easynote.http.data.RecoverData;
import com.valreto.easynote.http.data.RegData;
import com.valreto.easynote.http.data.ShareData;
import com.valreto.easynote.http.data.StickData;
import com.valreto.easynote.http.data.SyncAllData;
import com.valreto.easynote.http.model.AddList;
import com.valreto.easynote.http.model.DelList;
import com.valreto.easynote.http.model.DoneList;
import com.valreto.easynote.http.model.Feedback;
import com.valreto.easynote.http.model.Login;
import com.valreto.easynote.http.model.ModList;
import com.valreto.easynote.http.model.QueryLists;
import com.valreto.easynote.http.model.Recover;
import com.valreto.easynote.http.model.Reg;
import com.valreto.easynote.http.model.Share;
import com.valreto.easynote.http.model.StickList;
import com.valreto.easynote.http.response.AddBean;
import com.valreto.easynote.http.response.ComBean;
import com.valreto.easynote.http.response.LoginResBean;
import com.valreto.easynote.http.response.SyncAllBean;
import com.valreto.easynote.http.response.SyncOneBean;
import com.valreto.lib.database.DB;
import com.valreto.lib.database.greendao.AddDataDao;
import com.valreto.lib.database.greendao.DaoSession;
import com.valreto.lib.database.greendao.LoginResBeanDao;
import com.valreto.lib.device.DeviceConfig;
import com.valreto.lib.http.BaseModel;
import com.valreto.lib.http.HttpResponse;
import com.valreto.lib.http.HttpResponseBody;
import com.valreto.lib.http.IHttpCallback;
import com.valreto.lib.log.L;
import com.valreto.lib.util.Util;
import com.valreto.lib.wechat.UserInfoBean;
import com.valreto.lib.wechat.WeChat;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * One shared instance with no cached note or login data, so every method reads the database again;
 * shareType is the only mutable field.
 */
public class MainManager {
    /**
     * Besides tagging output, this string constant is the lock object used by getInstance.
     */
    private static final String TAG = "SkyMainM";
    private static MainManager mInstance;

    /**
     * Creates the instance lazily inside a block synchronized on TAG, so concurrent first calls
     * still produce only one MainManager.
     */
    public static MainManager getInstance(){
        synchronized (TAG) {
            if (null == mInstance) {
                mInstance = new MainManager();
            }
            return mInstance;
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private MainManager(){
    }

    /**
     * 获取当前登陆用户的信息
     *
     * @return
     */
    public int getUid() {
        // Every missing piece (no session, no query builder, no stored row, a null row) yields 0,
        // so callers treat a uid of 0 or below as logged out.
        final int defUid = 0;
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return defUid;
        }

        LoginResBeanDao dao = session.getLoginResBeanDao();
        QueryBuilder<LoginResBean> builder = dao.queryBuilder();
        if (null == builder) {
            return defUid;
        }
        // Only the first row is used; login6 deletes all rows before inserting, which keeps at
        // most one row when that path is taken.
        List<LoginResBean> list = builder.list();
        if (null == list || list.size() <= 0) {
            return defUid;
        }

        LoginResBean bean = list.get(0);
        if (null == bean) {
            return defUid;
        }

        return bean.getUid();
    }

    /**
     * 判断用户是否处于登陆状态
     * @return
     */
    public boolean isLogin() {
        // Example: a stored row with uid 42 gives true; an empty LoginResBean table makes getUid
        // return 0 and this false.
        return getUid() > 0;
    }

    /**
     * 登陆
     */
    public void login(){
        // No network request is made here; the broadcast depends only on whether a LoginResBean
        // row is already stored, so this can be called to re-announce the current state.
        loginNew();
    }

    /**
     * 新登陆方式
     */
    private void loginNew() {
        // Listeners get ACTION_LOGIN_SUCCESS when a stored user exists and ACTION_LOGIN_FAILED
        // otherwise.
        if(isLogin()) {
            if (L.debug) {
                L.d(TAG, "loginNew : "+System.currentTimeMillis());
            }
            NotifManager.getInstance().sendMsg("ACTION_LOGIN_SUCCESS");
        } else {
            NotifManager.getInstance().sendMsg("ACTION_LOGIN_FAILED");
        }
    }

    /**
     * 旧的微信登陆方式已废弃
     * 使用微信登陆，如果已登陆，则没返回
     */
    @Deprecated
    private void login6() {
        // Already logged in returns with no broadcast, as does a missing WeChat user info object
        // below.
        if(isLogin()) {
            return;
        }

        UserInfoBean userInfoBean = WeChat.getInstance().getUserInfoBean();
        if (null == userInfoBean) {
            return;
        }

        // The action field is "1" here, while logout6 sends the same fields with "2".
        LoginData data = new LoginData(
                userInfoBean.getOpenid(),
                userInfoBean.getNickname(),
                "weixin",
                "1.8.1",
                "1",
                userInfoBean.getUnionid(),
                userInfoBean.getCountry(),
                userInfoBean.getProvince(),
                userInfoBean.getCity(),
                userInfoBean.getSex()
        );


        INoteApiCallback callback = new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                // A null or non-200 response ends the callback with no broadcast at all.
                if(httpResponse == null || httpResponse.code != 200) {
                    return;
                }
                HttpResponseBody body = httpResponse.getBody();
                // A null body becomes an empty string, which Gson turns into a null bean, so the
                // branch below sends ACTION_LOGIN_FAILED.
                final String str = body == null ? "" : body.getString();

                // Any exception while parsing or saving is caught and ignored, and then no
                // broadcast is sent.
                try {
                    LoginResBean bean = new Gson().fromJson(Util.sameToIOS(str), LoginResBean.class);
                    if (bean != null && bean.getErr_code() == 0) { // 登陆成功
                        DaoSession session = DB.getInstance().getDaoSession();
                        if (null != session) {
                            // 将用户信息保存到greenDao
                            LoginResBeanDao sessionDao = session.getLoginResBeanDao();
                            if (null != sessionDao) {
                                // deleteAll before insert leaves exactly this login's row, which
                                // is the one getUid and getUserInfo read.
                                sessionDao.deleteAll(); // 清楚之前的登陆数据
                                sessionDao.insert(bean);// 将此次的登陆数据保存
                            }
                        }
                        NotifManager.getInstance().sendMsg("ACTION_LOGIN_SUCCESS");
                    } else {
                        NotifManager.getInstance().sendMsg("ACTION_LOGIN_FAILED");
                    }
                }catch (Exception exception){
                }
            }
        };
        Login request = new Login(callback, data);
        NoteApi.getInstance().request(request);
    }

    /**
     * 退出
     */
    public void logout() {
        logoutNew();
    }

    /**
     * 退出，新方式，废弃了openId和unionId登陆的方式
     */
    private void logoutNew() {
        // Logging out is purely local: no server request is made, and ACTION_LOGOUT_SUCCESS is
        // sent only when the DAO could be obtained.
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        LoginResBeanDao sessionDao = session.getLoginResBeanDao();
        if (null != sessionDao) {
            // Once the rows are gone getUid returns 0, so isLogin turns false and later upload
            // paths stop sending requests.
            sessionDao.deleteAll();
            NotifManager.getInstance().sendMsg("ACTION_LOGOUT_SUCCESS");
        }
    }

    /**
     * 退出，旧方式，废弃了openId和unionId登陆的方式
     */
    private void logout6() {
        // Returns without any broadcast when no WeChat user info exists.
        UserInfoBean userInfoBean = WeChat.getInstance().getUserInfoBean();
        if (null == userInfoBean) {
            return;
        }
        LoginData data = new LoginData(
                userInfoBean.getOpenid(),
                userInfoBean.getNickname(),
                "weixin",
                "1.8.1",
                "2",
                userInfoBean.getUnionid(),
                userInfoBean.getCountry(),
                userInfoBean.getProvince(),
                userInfoBean.getCity(),
                userInfoBean.getSex()
        );
        INoteApiCallback callback = new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                // Success needs both a 200 status and a usable DAO; only then are the login rows
                // and the WeChat session cleared. The response body is never inspected, and
                // anything else broadcasts ACTION_LOGOUT_FAILED.
                boolean isLogout = false;
                if(httpResponse != null && httpResponse.code == 200){
                    DaoSession session = DB.getInstance().getDaoSession();
                    if (null != session) {
                        LoginResBeanDao sessionDao = session.getLoginResBeanDao();
                        if (null != sessionDao) {
                            sessionDao.deleteAll();
                            WeChat.getInstance().logout();
                            isLogout = true;
                        }
                    }
                }
                if (isLogout) {
                    NotifManager.getInstance().sendMsg("ACTION_LOGOUT_SUCCESS");
                } else {
                    NotifManager.getInstance().sendMsg("ACTION_LOGOUT_FAILED");
                }
            }
        };
        Login request = new Login(callback, data);
        NoteApi.getInstance().request(request);
    }

    /**
     * Reads the same first LoginResBean row as getUid and returns it whole, or null when there is
     * no row or the session, DAO or builder is unavailable.
     */
    public LoginResBean getUserInfo() {
        DaoSession session = DB.getInstance().getDaoSession();
        if (null != session) {
            LoginResBeanDao sessionDao = session.getLoginResBeanDao();
            if (null != sessionDao) {
                QueryBuilder<LoginResBean> builder = sessionDao.queryBuilder();
                if(null != builder) {
                    List<LoginResBean> list = builder.list();
                    if(null != list && list.size() > 0) {
                        return list.get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Drops the request silently, without ever calling callback, when the checksum is empty or no
     * user is logged in, so callers cannot count on the callback firing.
     */
    public void add(final AddData data, final INoteApiCallback callback) {
        if (TextUtils.isEmpty(data.getChecksum())) {
            return;
        }
        if(!isLogin()){
            return;
        }
        AddList request = new AddList(callback, data);
        NoteApi.getInstance().request(request);
    }

    /**
     * add a note
     * 1. insert the note into db
     * 2. upload the note to server
     * 3. check the note no listId in db
     *
     * @param content
     */
    public void add(String content) {
        if (L.debug) {
            L.d(TAG, "add(), content = " + content);
        }
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        // list_id is left unset here; the server's reply supplies it in addResult, and until then
        // the row matches syncLocalNotAddToServer's List_id isNull query.
        final AddData data = new AddData();
        int uid = getUid();
        // getUid never goes below 0, so uid ends as the logged-in id or 0 for a note created while
        // logged out.
        if(uid < 0) {
            uid = 0;
        }
        data.setContent(content);
        // The checksum is the MD5 of the content; add(AddData, ...) refuses to upload a note whose
        // checksum is empty.
        data.setChecksum(Util.md5(content));
        data.setCreate_time(Util.getClient_time());
        data.setClient_time(Util.getClient_time());
        data.setModify_time(Util.getClient_time());
        // This placeholder marks "not stuck"; stick's cancel branch and recover write the same
        // value.
        data.setStick_time("0000-00-00 00:00:00");
        data.setIsupload(false);
        data.setState(0);
        data.setUid(uid);
        final AddDataDao addDao = session.getAddDataDao();
        
        if(null != addDao) {
            // The local insert happens before any network work, so the note appears immediately
            // through ACTION_DATA_UPDATE even when offline or logged out.
            long id = addDao.insert(data);
            NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
            L.u(TAG, "add, insert note id = " + id);
        }

        // A note made while logged out stays local with uid 0 and isupload false;
        // syncLocalToServer later selects it through its Uid 0 and Isupload false conditions.
        if(!isLogin())
        {
            return;
        }
        INoteApiCallback callback = new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                // The captured addDao and data let addResult update this same row once the server
                // answers.
                addResult(addDao, data, httpResponse);
            }
        };
        add(data, callback);
    }

    /**
     * Shared completion for first uploads. Only a 200 response whose parsed AddBean has err_code 0
     * marks the row uploaded and stores the server list id; a null bean or a nonzero err_code is
     * only passed to L.u.
     */
    private void addResult(AddDataDao addDao, AddData data, HttpResponse httpResponse) {
        if(httpResponse != null) {
            if(httpResponse.code == 200) {
                final HttpResponseBody resBody= httpResponse.getBody();
                if (null != resBody) {
                    String body = resBody.getString();
                    if (null != body) {
                        AddBean bean = new Gson().fromJson(Util.sameToIOS(body), AddBean.class);
                        if (bean == null) {
                            L.u(TAG, "add note to server body = " + body);
                        } else if (bean.getErr_code() == 0) {
                            if (null != addDao) {
                                data.setIsupload(true);
                                data.setList_id(bean.getList_id());
                                addDao.update(data);
                                // Each successful upload starts another scan for notes still
                                // lacking a list id. That scan calls mod, which can lead back
                                // here, so the time check at the top of syncLocalNotAddToServer
                                // limits how often the scan runs.
                                syncLocalNotAddToServer();
                            }
                        } else {
                            L.u(TAG, "add note, server return failed:"
                                    + "code = " + bean.getErr_code() + ", msg = " + bean.getErr_msg());
                        }
                    }
                }
            } else {
                // A non-200 status is also reported to the server through feedback with a no-op
                // callback; a null response is ignored entirely.
                L.u(TAG, "add note to server failed:code = " + httpResponse.code);
                feedback("Android feedback log.add note to server failed:code = " + httpResponse.code,
                        new INoteApiCallback() {
                            @Override
                            public void result(HttpResponse httpResponse) {

                            }
                        });
            }
        }
    }

    /**
     * mod a note
     * 1. update the note in db
     * @param addData
     */
    public void mod(final AddData addData, boolean sendNotify) {
        // This broadcast goes out first, even when addData is null and nothing else happens.
        NotifManager.getInstance().sendMsg("com.xht.widget.UPDATE_ALL");
        if (null == addData) {
            return;
        }
        // Clearing isupload before saving means that, if the upload below fails, the row still
        // matches syncLocalToServer's Isupload false filter.
        addData.setIsupload(false);
        addData.setModify_time(Util.getClient_time());

        int uid = getUid();
        boolean needAddFirst = false;
        // A note with uid -2 or an empty list id takes the add path. Its uid is replaced with the
        // current one (0 when logged out), and firstAdd uploads it instead of a modify request.
        if(addData.getUid() == -2 || TextUtils.isEmpty(addData.getList_id())) {
            needAddFirst = true;

            if(uid < 0) {
                uid = 0;
            }
            addData.setUid(uid);
        }
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        final AddDataDao addDao = session.getAddDataDao();
        if (null != addDao) {
            // The row is saved before the branch, so the edit persists even when the upload below
            // is dropped for lack of a login or a checksum.
            addDao.update(addData);
            if (sendNotify) {
                NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
            }
        }
        
        if(needAddFirst) {
            firstAdd(addDao, addData);
        } else {
            // ModData carries the note's own uid rather than getUid, and both time fields get the
            // current time.
            ModData data = new ModData(addData.getUid(),
                    addData.getList_id(),
                    Util.getClient_time(),
                    Util.getClient_time(),
                    addData.getContent(),
                    addData.getChecksum());

            // stick_time is sent only when Util.isStick accepts it, so an unstuck note's
            // placeholder is never transmitted.
            if (Util.isStick(addData.getStick_time())) {
                data.setStick_time(addData.getStick_time());
            }

            BaseModel mod = new ModList(new INoteApiCallback() {
                @Override
                public void result(HttpResponse httpResponse) {
                    // Success needs a 200 status, a non-empty body and err_code 0. Anything else
                    // leaves isupload false, so a later syncLocalToServer run sends the note
                    // again.
                    boolean isSuccess = false;
                    if (null != httpResponse && httpResponse.code == 200) { // 处理返回结果
                        final HttpResponseBody resBody= httpResponse.getBody();
                        if(null != resBody) {
                            String body= resBody.getString();
                            if(!TextUtils.isEmpty(body))
                            {
                                ComBean bean = new Gson().fromJson(Util.sameToIOS(body), ComBean.class);
                                if (bean != null && bean.getErr_code() == 0) {
                                    if (null != addDao) {
                                        isSuccess = true;
                                        addData.setIsupload(true);
                                        addDao.update(addData);
                                        syncLocalNotAddToServer();
                                    }
                                }
                            }
                        }
                    }
                    if(!isSuccess) {
                        L.u(TAG, "mod note failed:" + addData.getList_id());
                    }
                }
            }, data);

            // The ModList request is sent without checking isLogin; the server response alone
            // decides whether isupload becomes true.
            NoteApi.getInstance().request(mod);
        }
    }

    /**
     * add a note without list id to server, and handle the result
     * @param addDao
     * @param data
     */
    private void firstAdd(final AddDataDao addDao, final AddData data) {
        // Relies on add(AddData, ...), so nothing is sent, and addResult never runs, when the note
        // has no checksum or no user is logged in.
        add(data,
                new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                addResult(addDao, data, httpResponse);
            }
        });
    }

    /**
     * done a note
     * @param addData
     * @param sendNotify
     */
    public void done(AddData addData, boolean sendNotify) {
        // Delegates with isMod false, so the done and modify times are both set to now.
        done(addData, sendNotify, false);
    }

    /**
     * done a note
     * 1. mark the note state to 1
     * 2. update note's done time to current time
     * 3. update note's modify time to current time
     * 4. update note's isupload flag to false
     * 5. update db
     * 6. upload to server
     * @param addData
     * @param sendNotify
     */
    public void done(final AddData addData, boolean sendNotify, boolean isMod) {
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        final AddDataDao addDao = session.getAddDataDao();
        // State 1 is what the done path writes; syncAll and syncLocalToServer test for it to
        // recognise completed notes.
        if(addData.getState() != 1) {
            addData.setState(1);
        }
        addData.setIsupload(false);
        // isMod true keeps the note's existing done and modify times. syncLocalToServer uses it
        // after re-adding a note so that the server gets the original times rather than the upload
        // time.
        if (isMod) {
            if (L.debug) {
                L.d(TAG, "done(), content = " + addData.getContent() + ", done time is " + addData.getDone_time() + ", modify time is " + addData.getModify_time());
            }
        } else {
            addData.setDone_time(Util.getClient_time()); // 更新done时间
            addData.setModify_time(Util.getClient_time()); // 更新修改时间
        }

        if(null != addDao) {
            // A note with a null or non-positive _id is inserted rather than updated, so a note
            // object that was never stored can still be completed.
            if (addData.get_id() != null && addData.get_id() > 0) {
                addDao.update(addData);
            } else {
                addDao.insert(addData);
            }
            if(sendNotify) {
                NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
            }
        }

        // Three checks must all pass before anything is sent: Util.checkListId for the uid and
        // list id, a positive uid, and a note uid other than -2. Otherwise the change stays local
        // with isupload false.
        int uid = getUid();
        if(!Util.checkListId(uid, addData.getList_id())) {
            return;
        }
        if(uid <= 0) {
            return;
        }
        if(addData.getUid() == -2) {
            return;
        }

        DoneData data = new DoneData();
        data.setUid(uid);
        data.setChecksum(addData.getChecksum());
        // The server receives the note's modify time as client_time, so with isMod true it is the
        // time kept from before.
        data.setClient_time(addData.getModify_time());
        data.setDone_time(addData.getDone_time());
        data.setList_id(addData.getList_id());

        BaseModel done = new DoneList(data, new IHttpCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                boolean isSuccess = false;
                if (null != httpResponse && httpResponse.code== 200) { // 处理返回结果
                    final HttpResponseBody resBody= httpResponse.getBody();
                    if(null != resBody) {
                        String body= resBody.getString();
                        if(!TextUtils.isEmpty(body))
                        {
                            ComBean bean = new Gson().fromJson(Util.sameToIOS(body), ComBean.class);
                            if (bean != null && bean.getErr_code() == 0) {
                                if (null != addDao) {
                                    isSuccess = true;
                                    addData.setIsupload(true);
                                    addDao.update(addData);
                                    syncLocalNotAddToServer();
                                }
                            }
                        }
                    }
                }
                if(!isSuccess) {
                    L.u(TAG, "done note failed:" + addData.getList_id());
                }
            }
        });
        NoteApi.getInstance().request(done);
    }

    /**
     * del a note
     * @param addData
     * @param sendNotify
     */
    public void del(final AddData addData, boolean sendNotify) {
        // Public deletes always pass checkListId true. The callback reopens the session because,
        // unlike done and recover, no DAO was captured before the request.
        del(addData, sendNotify, true, new IHttpCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                boolean isSuccess = false;
                if (null != httpResponse && httpResponse.code == 200) { // 处理返回结果
                    final HttpResponseBody resBody= httpResponse.getBody();
                    if(null != resBody) {
                        String body= resBody.getString();
                        if(!TextUtils.isEmpty(body))
                        {
                            ComBean bean = new Gson().fromJson(Util.sameToIOS(body), ComBean.class);
                            if (bean != null && bean.getErr_code() == 0) {
                                DaoSession session = DB.getInstance().getDaoSession();
                                if (null == session) {
                                    return;
                                }
                                AddDataDao addDao = session.getAddDataDao();
                                if (null != addDao) {
                                    isSuccess = true;
                                    addData.setIsupload(true);
                                    addDao.update(addData);
                                    syncLocalNotAddToServer();
                                }
                            }
                        }
                    }
                }
                if(!isSuccess) {
                    L.u(TAG, "del note failed:" + addData.getList_id());
                }
            }
        });
    }

    private void del(AddData addData, boolean sendNotify, boolean checkListId, IHttpCallback callback) {
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        AddDataDao addDao = session.getAddDataDao();
        // The row is kept with state 2 rather than removed, so the deletion can be uploaded later
        // and undone by recover.
        if(addData.getState() != 2) {
            addData.setState(2);
        }
        addData.setIsupload(false);
        if(null != addDao) {
            addDao.update(addData);
            if(sendNotify) {
                NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
            }
        }
        // The checks run in this order: a positive uid, a note uid other than -2, then the
        // optional Util.checkListId; fixDel passes false to skip the last one.
        int uid = getUid();
        if(uid <= 0) {
            return;
        }
        if(addData.getUid() == -2) {
            return;
        }
        if(checkListId) {
            if (!Util.checkListId(uid, addData.getList_id())) {
                return;
            }
        }

        DelData data = new DelData();
        data.setUid(uid);
        data.setList_id(addData.getList_id());
        // client_time is stamped at request time, not taken from the note's modify time as done
        // does.
        data.setClient_time(Util.getClient_time());
        data.setChecksum(addData.getChecksum());
        BaseModel delReq = new DelList(data, callback);
        NoteApi.getInstance().request(delReq);
    }

    /**
     * recover a delete note
     * @param addData
     * @param sendNotify
     */
    public void recover(final AddData addData, boolean sendNotify) {
        // A null note returns before any local or server change, unlike done and del, which would
        // fail on it.
        if(null == addData) {
            return;
        }
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }

        final AddDataDao addDao = session.getAddDataDao();
        if(addData.getState() != 0) {
            addData.setState(0);
        }
        addData.setIsupload(false);
        // Recovery resets the create and modify times to now and returns the stick and done times
        // to the placeholder, so the note comes back as a fresh state 0 note; the new create_time
        // is also sent to the server.
        addData.setModify_time(Util.getClient_time());
        addData.setCreate_time(Util.getClient_time());
        addData.setStick_time("0000-00-00 00:00:00");
        addData.setDone_time("0000-00-00 00:00:00");

        if(null != addDao) {
            addDao.update(addData);
            if (sendNotify) {
                NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
            }
        }

        // The same three checks as done, though here the uid and -2 tests come before
        // Util.checkListId; a failure leaves the recovery local only.
        int uid = getUid();
        if(uid <= 0) {
            return;
        }

        if(addData.getUid() == -2) {
            return;
        }

        if(!Util.checkListId(uid, addData.getList_id())) {
            return;
        }

        RecoverData recoverData = new RecoverData();
        recoverData.setUid(uid);
        recoverData.setList_id(addData.getList_id());
        recoverData.setClient_time(Util.getClient_time());
        recoverData.setChecksum(addData.getChecksum());
        recoverData.setCreate_time(addData.getCreate_time());

        Recover reqRecover = new Recover(recoverData, new IHttpCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                boolean isSuccess = false;
                if (null != httpResponse && httpResponse.code == 200) { // 处理返回结果
                    final HttpResponseBody resBody= httpResponse.getBody();
                    if(null != resBody) {
                        String body= resBody.getString();
                        if(!TextUtils.isEmpty(body))
                        {
                            ComBean bean = new Gson().fromJson(Util.sameToIOS(body), ComBean.class);
                            if (bean != null && bean.getErr_code() == 0) {
                                if (null != addDao) {
                                    isSuccess = true;
                                    addData.setIsupload(true);
                                    addDao.update(addData);
                                    syncLocalNotAddToServer();
                                }
                            }
                        }
                    }
                }
                if(!isSuccess) {
                    L.u(TAG, "recover note failed:" + addData.getList_id());
                }
            }
        });
        NoteApi.getInstance().request(reqRecover);
    }

    public void syncOne(String listId){
    }

    public void syncOne(String listId, final IHttpCallback callback) {

    }

    private void insertToLocal(SyncOneBean bean, String listId){

    }
    private AddData toAddData(SyncOneBean bean, String listId){
        if (L.debug) {
            L.d(TAG, "toAddData(), listId = " + listId);
        }
        AddData addData = new AddData();
        return addData;
    }

    /**
     * sync all data of the type
     * 1. sync data to local db
     * @param type
     */
    public void syncAll(final int type) {
        int uid = getUid();
        if(uid <= 0) {
            // When logged out, only ACTION_TODO_REFRESH is sent, so listeners can redraw from
            // local data.
            NotifManager.getInstance().sendMsg("ACTION_TODO_REFRESH");
            return;
        }

        SyncAllData syncData = new SyncAllData();
        syncData.setClient_ver("And_V1.8.1");
        syncData.setUid(uid);
        // The requested state is passed through as given; every caller in this class passes 9.
        syncData.setState(type);
        // The query window runs from Util.getStartDayTime to Util.getAfterDayTime(360).
        syncData.setStart_time(Util.getStartDayTime());
        syncData.setEnd_time(Util.getAfterDayTime(360));

        QueryLists syncAll = new QueryLists(syncData, new IHttpCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                if (httpResponse != null && httpResponse.code == 200) { // 处理返回结果
                    final HttpResponseBody resBody= httpResponse.getBody();
                    if (L.debug) {
                        L.d(TAG, "sync over, resBody is null? " + (resBody == null));
                    }
                    if(resBody != null) {
                        String body = resBody.getString();
                        if (L.debug) {
                            L.d(TAG, "sync over, body is null? " + TextUtils.isEmpty(body));
                        }
                        if (!TextUtils.isEmpty(body)) {
                            if (L.debug) {
                                L.d(TAG, "sync over, body is " + body);
                            }

                            // A null bean skips the merge but still reaches the type check below.
                            SyncAllBean bean = new Gson().fromJson(Util.sameToIOS(body), SyncAllBean.class);
                            if (bean != null) {
                                List<AddData> list = bean.getLists_info();
                                if (L.debug) {
                                    L.d(TAG, "sync over, list is " + (list == null? "null" : list.size()));
                                }
                                DaoSession session = DB.getInstance().getDaoSession();
                                if(null == session) {
                                    L.u(TAG, "sync over, local db session is null");
                                    return;
                                }
                                final AddDataDao dao = session.getAddDataDao();
                                if(null == dao) {
                                    L.u(TAG, "sync over, local db dao is null");
                                    return;
                                }

                                // 数据量较大时改用批量插入
                                if(list != null && list.size() >= 0) {
                                    // A server list larger than localDataMax (500) switches to
                                    // batch mode. New rows are then gathered and written in one
                                    // insertInTx after the loop; for example, 600 items go in one
                                    // transaction, while 20 items are inserted one by one.
                                    List<AddData> insertListExtreme = null;
                                    boolean useExtreme = false;
                                    final int localDataMax = 500;
                                    if(list.size() > localDataMax) {
                                        useExtreme = true;
                                    }


                                    for(final AddData item : list) {
                                        if (L.debug) {
                                            L.d(TAG, "sync over, item id is " + item.getList_id());
                                        }
                                        // For a done note from the server whose done time
                                        // Util.isNotDoneTime flags, the modify time is used as the
                                        // done time.
                                        if(item.getState() == 1 && Util.isNotDoneTime(item.getDone_time())) {
                                            item.setDone_time(item.getModify_time());
                                        }
                                        // Matching is by list id only. The lookup reads the
                                        // database, so rows still waiting in insertListExtreme are
                                        // not visible to it.
                                        AddData addData = getAddData(item.getList_id());
                                        // A new server note is stored unless it is in state 2; a
                                        // deleted server note with no local copy is skipped.
                                        // Inserted rows get isupload true because they came from
                                        // the server.
                                        if (addData == null && item.getState() != 2) { // 不存在，且非删除状态的插入到本地
                                            if (L.debug) {
                                                L.d(TAG, "sync over, 111111111111 ");
                                            }
                                            if (useExtreme) {
                                                if (null == insertListExtreme) {
                                                    insertListExtreme = new ArrayList<>();
                                                }
                                            }
                                            item.setIsupload(true);
                                            if(useExtreme) {
                                                insertListExtreme.add(item);
                                            } else {
                                                long id = dao.insert(item);
                                                if (L.debug) {
                                                    L.d(TAG, "sync over, insert to db, id = " + id);
                                                }
                                            }
                                        } else if (addData != null){
                                            if (L.debug) {
                                                L.d(TAG, "sync over, 22222222222 ");
                                            }
                                            // When Util.fMaxS returns true for the server modify
                                            // time against the local one, the server copy replaces
                                            // the local row. It keeps the local _id so the update
                                            // hits the same row, and the local isupload flag so a
                                            // pending upload stays pending.
                                            if (Util.fMaxS(item.getModify_time(), addData.getModify_time())) { // 更新本地数据
                                                if (L.debug) {
                                                    L.d(TAG, "sync over, 222222222224444444444 ");
                                                }
                                                // The update is posted to the main looper, so it
                                                // runs only after this callback returns, and so
                                                // after the ACTION_DATA_UPDATE and
                                                // ACTION_TODO_REFRESH broadcasts below.
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (L.debug) {
                                                            L.d(TAG, "sync over, id =  " + item.get_id() + ", listId = " + item.getList_id());
                                                        }
                                                        item.set_id(addData.get_id());
                                                        item.setIsupload(addData.getIsupload());
                                                        dao.update(item);
                                                    }
                                                });

                                                if (L.debug) {
                                                    L.d(TAG, "sync over, update to db");
                                                }
                                            } else {
                                                if (L.debug) {
                                                    L.d(TAG, "sync over, 3333333333 ");
                                                }
                                                if (L.debug) {
                                                    L.d(TAG, "sync over, do nothing");
                                                }
                                            }
                                        }
                                    }

                                    // The batch is written only when batch mode collected at least
                                    // one new note.
                                    if(null != insertListExtreme && insertListExtreme.size() > 0) {
                                        dao.insertInTx(insertListExtreme);
                                    }
                                    NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
                                    NotifManager.getInstance().sendMsg("ACTION_TODO_REFRESH");
                                }
                            }
                        }
                    }
                    // After a 200 response, any type other than 0 and 1 broadcasts
                    // ACTION_SYNC_ALL_SUCCESS, even when the body was empty. The early returns for
                    // a missing session or DAO skip it.
                    if (type != 0 && type != 1) {
                        NotifManager.getInstance().sendMsg("ACTION_SYNC_ALL_SUCCESS");
                    }
                } else {
                    // A failed or null response only asks listeners to refresh from what is stored
                    // locally.
                    NotifManager.getInstance().sendMsg("ACTION_TODO_REFRESH");
                }
            }
        });

        NoteApi.getInstance().request(syncAll);
    }

    public void syncDone() {
        // syncDone, syncTodo and sync all request type 9, so all three behave the same and each
        // ends with ACTION_SYNC_ALL_SUCCESS on a 200 response.
        syncAll(9);
    }

    public void syncTodo() {
        syncAll(9);
    }

    public void sync() {
        syncAll(9);
    }

    /**
     * 将本地的存储的数据同步到服务器，一般是新登陆的账号本地数据和服务器数据不一致的同步
     */
    public void syncLocalToServer() {
        if (L.debug) {
            L.d(TAG, "start check syncLocalToServer");
        }
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }

        AddDataDao addDao = session.getAddDataDao();
        if (null == addDao) {
            return;
        }

        QueryBuilder<AddData> addDataBuilder = addDao.queryBuilder();
        if (null == addDataBuilder) {
            return;
        }
        // Selects every note that may differ from the server: not uploaded, owned by uid 0, owned
        // by a uid other than the current one, or without a list id. They are ordered by create
        // time, so requests are issued oldest first.
        List<AddData> addDataList = addDataBuilder
                .whereOr(AddDataDao.Properties.Isupload.eq(false)
                , AddDataDao.Properties.Uid.eq(0)
                , AddDataDao.Properties.Uid.notEq(getUid())
                , AddDataDao.Properties.List_id.isNull()
        )
                .orderAsc(AddDataDao.Properties.Create_time)
                .list();

        if (null == addDataList) {
            return;
        }
        // The query above already called getUid. When no user is logged in, the results are thrown
        // away here without any change.
        int loginedUserUid = getUid();
        if (loginedUserUid <= 0) {
            return;
        }
        int tmpUid = -1;
        for (final AddData item : addDataList) {

            if (null == item) {
                continue;
            }

            String tmpListId = item.getList_id();
            tmpUid = item.getUid();
            if (L.debug) {
                L.d(TAG, "syncLocalToServer, item id = " + tmpListId + ", curItemUid = " + tmpUid + ", loginedUserUid = " + loginedUserUid);
            }
            // A note with no list id goes through mod, which takes the add path with the current
            // uid.
            if (TextUtils.isEmpty(tmpListId)) {
                mod(item, false);
                continue;
            }

            // A note owned by another positive uid or by -2 never reaches the list-id checks
            // below. Only the non -2 ones are taken over: their uid becomes the logged-in user's
            // and they are added again.
            if (loginedUserUid != item.getUid() && (item.getUid() > 0 || item.getUid() == -2)) {
                if (loginedUserUid != tmpUid && item.getUid() != -2) {
                    item.setUid(loginedUserUid);
                    addDao.update(item);

                    // The state is captured before the asynchronous add so that a done note can be
                    // completed on the server once its new list id arrives.
                    boolean isNeedDone = item.getState() == 1;
                    if (L.debug) {
                        L.d(TAG, "syncToServer, isNeedDone = " + isNeedDone);
                    }
                    final boolean finalIsNeedDone = isNeedDone;
                    add(item, new INoteApiCallback() {
                        @Override
                        public void result(HttpResponse httpResponse) {
                            if (httpResponse != null) {
                                if (httpResponse.code == 200) {
                                    final HttpResponseBody resBody= httpResponse.getBody();
                                    if (null != resBody) {
                                        String body = resBody.getString();
                                        if (null != body) {
                                            AddBean bean = new Gson().fromJson(Util.sameToIOS(body), AddBean.class);
                                            if (bean == null) {
                                                L.u(TAG, "add note to server body = " + body);
                                            } else if (bean.getErr_code() == 0) {
                                                item.setIsupload(true);
                                                item.setList_id(bean.getList_id());
                                                addDao.update(item);

                                                if (finalIsNeedDone) {
                                                    // isMod true keeps the note's original done and
                                                    // modify times instead of stamping now.
                                                    done(item, false, true);
                                                }
                                            } else {
                                                L.u(TAG, "add note, server return failed:"
                                                        + "code = " + bean.getErr_code() + ", msg = " + bean.getErr_msg());
                                            }
                                        }
                                    }
                                } else {
                                    L.u(TAG, "add note to server failed:code = " + httpResponse.code);
                                    feedback("Android feedback log.add note to server failed:code = " + httpResponse.code,
                                            new INoteApiCallback() {
                                                @Override
                                                public void result(HttpResponse httpResponse) {

                                                }
                                            });
                                }
                            }
                        }
                    });
                }
                continue;
            }
            // List ids starting with "_" or "0_" get the logged-in uid as a prefix and are
            // uploaded again as new notes.
            if (item.getList_id().startsWith("_") || item.getList_id().startsWith("0_")) {

                // When Util.fMaxS returns true for the fixed cutoff timestamp against the note's
                // create time, the note is skipped and left untouched; a note with an empty create
                // time always goes on.
                if(!TextUtils.isEmpty(item.getCreate_time())
                        && Util.fMaxS("2017-04-27 00:00:00", item.getCreate_time())) {
                    if (L.debug) {
                        L.i(TAG, "syncLocalToServer(), listId = " + item.getList_id());
                    }
                    continue;
                }

                // Example with uid 42: "0_abc" becomes "42_abc" and "_abc" becomes "42_abc".
                // String.replace rewrites every "0_" in the id, not only the leading one.
                if (item.getList_id().startsWith("0_")) {
                    item.setList_id(loginedUserUid + item.getList_id().replace("0_", "_"));
                } else {
                    item.setList_id(loginedUserUid + item.getList_id());
                }
                // The rewritten id and uid are saved before the add, so a failed upload leaves the
                // prefixed id in place for the next run.
                item.setUid(loginedUserUid);
                addDao.update(item);
                add(item, new INoteApiCallback() {
                    @Override
                    public void result(HttpResponse httpResponse) {
                        if (httpResponse != null && httpResponse.code == 200) {
                            final HttpResponseBody resBody= httpResponse.getBody();
                            if (null != resBody) {
                                String body = resBody.getString();
                                if (!TextUtils.isEmpty(body)) {
                                    AddBean bean = new Gson().fromJson(Util.sameToIOS(body), AddBean.class);
                                    // Once the server returns its list id, the note's state picks
                                    // the follow-up. done and del upload the state and mark
                                    // isupload themselves, while a state 0 note is simply marked
                                    // uploaded.
                                    if (bean != null && bean.getErr_code() == 0) {
                                        item.setList_id(bean.getList_id());
                                        addDao.update(item);
                                        if (item.getState() == 1) {
                                            done(item, false);
                                        } else if (item.getState() == 2){
                                            del(item, false);
                                        } else {
                                            item.setIsupload(true);
                                            addDao.update(item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            } else if(item.getList_id().startsWith(loginedUserUid + "_")) {
                // For an id already prefixed with the current uid (for uid 42, "42_..."), the
                // state is sent again. A done note gets a modify and a done request issued back to
                // back, an open note gets a modify, and anything else gets a delete.
                if (item.getState() == 1) {
                    mod(item, false);
                    done(item, false);
                } else if (item.getState() == 0) {
                    mod(item, true);
                } else {
                    del(item, false);
                }
            } else if (!TextUtils.isEmpty(item.getList_id())) {
                // Any other non-empty id is handled the same way, with an extra message passed to
                // L.u afterwards.
                if (item.getState() == 1) {
                    mod(item, false);
                    done(item, false);
                } else if (item.getState() == 0) {
                    mod(item, true);
                } else {
                    del(item, false);
                }
                L.u(TAG, "has other user's note.");
            }
        }
    }

    public void syncLocalNotAddToServer() {
        // Util.isDoubleClick is given a 300000 ms (five-minute) window; when it returns true the
        // scan is skipped. This limits how often the upload callbacks that call this method
        // actually rescan.
        if (Util.isDoubleClick(1000 * 60 * 5)) {
            return;
        }
        if (L.debug) {
            L.d(TAG, "start check syncLocalNotAddToServer");
        }
        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        AddDataDao addDao = session.getAddDataDao();
        if (null == addDao) {
            return;
        }
        QueryBuilder<AddData> addDataBuilder = addDao.queryBuilder();
        if (null == addDataBuilder) {
            return;
        }
        // Only rows with a null list id are selected, oldest create time first.
        List<AddData> tmpList = addDataBuilder.where(AddDataDao.Properties.List_id.isNull()).orderAsc(AddDataDao.Properties.Create_time).list();
        if (null == tmpList) {
            return;
        }
        // The login check comes after the query, so a call while logged out still costs one
        // database read and then sends nothing.
        if(!isLogin()) {
            return;
        }
        String tmpListId;
        int tmpUid;
        for(final AddData item : tmpList) {
            if (null == item) {
                continue;
            }
            tmpListId = item.getList_id();
            tmpUid = item.getUid();
            if (L.debug) {
                L.d(TAG, "syncLocalNotAddToServer, item id = " + tmpListId + ", curItemUid = " + tmpUid);
            }
            if (TextUtils.isEmpty(tmpListId)) {
                // For these notes mod takes its add path, so each is uploaded through firstAdd and
                // finished in addResult.
                mod(item, false);
            }
        }
    }

    public void feedback(String feedbackContent, INoteApiCallback callback) {
        int uid = getUid();
        final FeedbackData feedback = new FeedbackData();
        // Feedback from a logged-out user leaves uid unset rather than sending 0.
        if(uid > 0) {
            feedback.setUid(uid);
        }

        feedback.setContent(feedbackContent);
        feedback.setClient_time(Util.getClient_time());
        feedback.setClient_ver("And_V1.8.1");
        feedback.setClient_ip(DeviceConfig.getInstance().getIP());
        feedback.setCreate_time(Util.getTime());
        feedback.setMac_addr(DeviceConfig.getInstance().getMac());
        feedback.setTime(Util.getTime());
        feedback.setM_type(Build.BRAND);
        feedback.setOperater_info(DeviceConfig.getInstance().getOperator());
        String[] networkAccessMode = DeviceConfig.getInstance().getNetworkAccessMode();
        // Network info is sent as "first:second" only when exactly two parts come back; otherwise
        // the field stays unset.
        if(null != networkAccessMode && networkAccessMode.length == 2) {
            feedback.setNet_info(networkAccessMode[0] + ":" + networkAccessMode[1]);
        }
        // Example: SDK level 30 gives "android:30".
        feedback.setSystem_info("android" + ":" + Build.VERSION.SDK_INT);

        Feedback request = new Feedback(callback, feedback);
        NoteApi.getInstance().request(request);
    }

    /**
     * The channel stored by share(int) and read by share(). It is not cleared after sending, so
     * repeated share() calls send the same channel again.
     */
    int shareType;
    public void share(int type) {
        this.shareType = type;
    }
    public void share() {
        // Nothing is sent until share(int) has stored a positive channel and a user is logged in;
        // the response is ignored.
        if(shareType <= 0) {
            return;
        }
        int uid = getUid();
        if(uid <= 0) {
            return;
        }

        ShareData shareData = new ShareData();
        shareData.setUid(uid);
        shareData.setChannel(shareType);
        shareData.setClient_time(Util.getClient_time());

        Share request = new Share(shareData, new IHttpCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
            }
        });
        NoteApi.getInstance().request(request);
    }

    public void queryNum(int uid, String startDay, String endDay) {

    }

    @Deprecated
    private boolean isExistLocal(String listId){
        AddData addData = getAddData(listId);
        return addData != null;
    }

    /**
     * Returns the first row whose list id equals listId, or null for an empty id or no match.
     * syncAll and isExistLocal use it to pair server notes with local ones.
     */
    private AddData getAddData(String listId) {
        if (L.debug) {
            L.d(TAG, "getAddData(), listId = " + listId);
        }
        if(TextUtils.isEmpty(listId)) {
            return null;
        }
        DaoSession session = DB.getInstance().getDaoSession();
        AddDataDao dao = session.getAddDataDao();
        QueryBuilder<AddData> builder = dao.queryBuilder();
        builder.where(AddDataDao.Properties.List_id.eq(listId));

        List<AddData> list = builder.list();
        if(list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Deprecated
    private void checkNoteList() {
        if (L.debug) {
            L.d(TAG, "checkNoteList()");
        }
        DaoSession session = DB.getInstance().getDaoSession();
        if(null == session) {
            return;
        }
        AddDataDao dao = session.getAddDataDao();
        if(null == dao) {
            return;
        }
        QueryBuilder<AddData> builder = dao.queryBuilder();
        if(null == builder) {
            return;
        }

        // Scans state 0 notes, oldest first.
        List<AddData> list = builder.where(AddDataDao.Properties.State.eq(0))
                .orderAsc(AddDataDao.Properties.Create_time)
                .list();

        if (L.debug) {
            L.d(TAG, "checkNoteList(), list is " + (list == null ? "null" : list.size()));
        }
        if(list == null || list.size() == 0) {
            return;
        }
        // index follows the position of item in list, so the inner loop can skip comparing a note
        // with itself.
        int index = -1;
        int listSize = list.size();
        boolean isFixDel = false;
        for (AddData item : list) {
            index++;
            if(null == item) {
                continue;
            }

            String listId = item.getList_id();
            // Notes with no list id, or with the literal id "-2", are skipped.
            if (TextUtils.isEmpty(listId) || "-2".equals(listId)) {
                continue;
            }
            if (L.debug) {
                L.d(TAG, "checkNoteList(), listId = " + listId);
            }
            // For an id starting with "_", each other open note whose id ends with it (for "_abc",
            // for example "42_abc") is passed to fixDel together with item.
            if(listId.startsWith("_")) {
                for (int j = 0; j < listSize; j++) {
                    if (index != j && list.get(j).getList_id().endsWith(listId)) {
                        if (L.debug) {
                            L.d(TAG, "checkNoteList(),  start del listId = " + listId);
                        }
                        isFixDel = true;
                        fixDel(item, list.get(j));
                        if (L.debug) {
                            L.d(TAG, "checkNoteList(),  start del listId = " + listId);
                        }
                    }
                }
                // isFixDel is set at the first match and never cleared, so fixDel(item, null) runs
                // only for "_" notes examined before any match.
                if (!isFixDel) {
                    fixDel(item, null);
                }
            }
        }
    }

    @Deprecated
    private void fixDel(final AddData item, final AddData addData) {
        // Deletes on the server without Util.checkListId and with a notification. Only the 200
        // status is checked; the body is never parsed.
        del(item, true, false, new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                if (httpResponse != null && httpResponse.code == 200) {
                    DaoSession session = DB.getInstance().getDaoSession();
                    if (null == session) {
                        return;
                    }
                    AddDataDao dao = session.getAddDataDao();
                    // When a DAO is available the row is simply marked uploaded; the paired-note
                    // and addFixDel paths run only when getAddDataDao returns null.
                    if (null != dao) {
                        item.setIsupload(true);
                        dao.update(item);
                    } else {
                        if (addData != null) {
                            MainManager.this.del(addData, true, false, new INoteApiCallback() {
                                @Override
                                public void result(HttpResponse httpResponse) {
                                    if (httpResponse != null && httpResponse.code == 200) {
                                        DaoSession session = DB.getInstance().getDaoSession();
                                        if (null == session) {
                                            return;
                                        }
                                        AddDataDao dao = session.getAddDataDao();
                                        if (null != dao) {
                                            addData.setIsupload(true);
                                            dao.update(addData);
                                        } else {
                                            addFixDel(item);
                                        }
                                    }
                                }
                            });
                        } else {
                            addFixDel(item);
                        }
                    }
                }
            }
        });
    }

    @Deprecated
    private void addFixDel(final AddData item){
        L.i(TAG, "addFixDel(), 0 listId = " + item.getList_id());
        // Replaces the last four characters with "00" plus one random digit from 0 to 8. For
        // example, "42_1234abcd" keeps "42_1234" and becomes something like "42_1234005". An id
        // shorter than four characters makes substring throw.
        item.setList_id(item.getList_id().substring(0, item.getList_id().length() - 4)
                + "00" + (new Random()).nextInt(9));
        L.i(TAG, "addFixDel(), 1 listId = " + item.getList_id());
        add(item, new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                if (httpResponse != null &&httpResponse.code == 200) {
                    final HttpResponseBody resBody= httpResponse.getBody();
                    if (null != resBody) {
                        String body = resBody.getString();
                        if (null != body) {
                            AddBean bean = new Gson().fromJson(Util.sameToIOS(body), AddBean.class);
                            if (bean == null) {
                                L.u(TAG, "add note to server body = " + body);
                            } else {
                                DaoSession session = DB.getInstance().getDaoSession();
                                if (null == session) {
                                    return;
                                }
                                AddDataDao dao = session.getAddDataDao();
                                if (null != dao) {
                                    item.setIsupload(true);
                                    item.setList_id(bean.getList_id());
                                    dao.update(item);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void register(String nickName, String email, String pwd, IHttpCallback callback) {
        RegData data = new RegData();
        data.setClient_time(Util.getClient_time());
        data.setMail(email);
        // The password leaves the device only as its MD5 hash, the same hashing login applies, so
        // the two must stay in step for mail accounts.
        data.setPasswd(Util.md5(pwd));
        data.setClient_ver("And_V1.8.1");
        data.setOpen_nick(nickName);
        data.setOpen_type("mail");
        Reg request = new Reg(data, callback);
        NoteApi.getInstance().request(request);
    }

    /**
     * This overload saves nothing. getUid reports a user only once a LoginResBean row is stored,
     * so the caller's callback must handle the response.
     */
    public void login(String email, String pwd, INoteApiCallback callback) {
        LoginData data = new LoginData();
        data.setClient_ver("And_V1.8.1");
        data.setMail(email);
        data.setPasswd(Util.md5(pwd));
        data.setOpen_type("mail");
        data.setClient_time(Util.getClient_time());
        data.setAction("1");
        data.setM_type(Build.MODEL);
        // Unlike feedback's "android:" form, this joins Build.VERSION.SDK with no separator, for
        // example "android30".
        data.setSystem_info("android" + Build.VERSION.SDK);
        data.setLogin_type(1);
        Login request = new Login(callback, data);
        NoteApi.getInstance().request(request);
    }

    public void stick(AddData item, boolean sendNotify) {
        if (null == item) {
            return;
        }
        StickData data = new StickData();
        // A toggle: a stuck note is reset to the placeholder and sent as "cancel"; otherwise it is
        // stamped with the current time and sent as "stick".
        if (Util.isStick(item.getStick_time())) {
            item.setStick_time("0000-00-00 00:00:00");
            data.setCmd_type("cancel");
        } else {
            item.setStick_time(Util.getClient_time());
            data.setCmd_type("stick");
        }
        // The item is changed in memory before the session check, so with no session the change is
        // never saved.
        item.setIsupload(false);

        DaoSession session = DB.getInstance().getDaoSession();
        if (null == session) {
            return;
        }
        final AddDataDao addDao = session.getAddDataDao();
        addDao.update(item);
        if (sendNotify) {
            NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
        }
        data.setStick_time(item.getStick_time());
        data.setClient_time(Util.getClient_time());
        data.setClient_ver("And_V1.8.1");
        data.setList_id(item.getList_id());
        // uid comes from getUid rather than the note and may be 0 when logged out; the
        // Util.checkListId call below then decides whether to send.
        data.setUid(getUid());
        data.setChecksum(item.getChecksum());
        // The local change is already saved. When Util.checkListId rejects the uid and list id, no
        // request is sent and isupload stays false.
        if(!Util.checkListId(data.getUid(), data.getList_id())){
            return;
        }
        INoteApiCallback callback = new INoteApiCallback() {
            @Override
            public void result(HttpResponse httpResponse) {
                if (null != httpResponse && httpResponse.code == 200) { // 处理返回结果
                    final HttpResponseBody resBody= httpResponse.getBody();
                    if (null != resBody) {
                        String body = resBody.getString();
                        if (!TextUtils.isEmpty(body)) {
                            // The body is parsed directly, without passing through Util.sameToIOS
                            // as the other handlers do.
                            ComBean bean = new Gson().fromJson(body, ComBean.class);
                            if (bean != null && bean.getErr_code() == 0) {
                                item.setIsupload(true);
                                addDao.update(item);
                            }
                        }
                    }
                }
            }
        };
        StickList request = new StickList(data,callback);
        NoteApi.getInstance().request(request);
    }
}
