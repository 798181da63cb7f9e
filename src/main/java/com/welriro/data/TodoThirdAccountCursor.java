package com.welriro.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "TodoThirdAccount". Do not instantiate directly - use {@link TodoThirdAccount_#__CURSOR_FACTORY} instead.
 */
public final class TodoThirdAccountCursor extends Cursor<TodoThirdAccount> {

    private static final TodoThirdAccount_.TodoThirdAccountIdGetter ID_GETTER = TodoThirdAccount_.__ID_GETTER;



    @Internal
    static final class Factory implements CursorFactory<TodoThirdAccount> {
        @Override
        public Cursor<TodoThirdAccount> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new TodoThirdAccountCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final int __ID_calendarId = TodoThirdAccount_.calendarId.id;

    private static final int __ID_calendarName = TodoThirdAccount_.calendarName.id;

    private static final int __ID_color = TodoThirdAccount_.color.id;

    private static final int __ID_modifyTime = TodoThirdAccount_.modifyTime.id;

    private static final int __ID_syncState = TodoThirdAccount_.syncState.id;

    private static final int __ID_account = TodoThirdAccount_.account.id;

    private static final int __ID_password = TodoThirdAccount_.password.id;

    private static final int __ID_serverUrl = TodoThirdAccount_.serverUrl.id;

    private static final int __ID_state = TodoThirdAccount_.state.id;

    private static final int __ID_type = TodoThirdAccount_.type.id;

    public TodoThirdAccountCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TodoThirdAccount_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TodoThirdAccount entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(TodoThirdAccount entity) {
        String calendarId = entity.getCalendarId();
        // A null string is sent with property id 0, which makes the collect call skip that slot,
        // so nothing is written for the field.
        int __id1 = calendarId != null ? __ID_calendarId : 0;
        String calendarName = entity.getCalendarName();
        int __id2 = calendarName != null ? __ID_calendarName : 0;
        String color = entity.getColor();
        int __id3 = color != null ? __ID_color : 0;
        String modifyTime = entity.getModifyTime();
        int __id4 = modifyTime != null ? __ID_modifyTime : 0;

        // Carries four string slots. PUT_FLAG_FIRST opens the put, and key 0 has no effect until
        // the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, calendarId, __id2, calendarName, __id3, color, __id4, modifyTime);

        String account = entity.getAccount();
        int __id5 = account != null ? __ID_account : 0;
        String password = entity.getPassword();
        int __id6 = password != null ? __ID_password : 0;
        String serverUrl = entity.getServerUrl();
        int __id7 = serverUrl != null ? __ID_serverUrl : 0;
        String state = entity.getState();
        int __id8 = state != null ? __ID_state : 0;

        // Flag 0 marks a continuation, so this call has to come after the FIRST call and before
        // the COMPLETE call.
        collect400000(cursor, 0, 0, __id5, account, __id6, password, __id7, serverUrl, __id8, state);

        Long syncState = entity.getSyncState();
        // syncState is a boxed Long. When it is null, both its id and its value become 0, and the
        // conditional below never unboxes the null.
        int __id9 = syncState != null ? __ID_syncState : 0;

        // This is the long-slot call; type is primitive, so it is always written, and the trailing
        // zero pairs are unused slots. A key of 0 asks the store for a new id, and any other key
        // stores the object under that id.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, __id9 != 0 ? syncState : 0,__ID_type, entity.getType(), 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object reuses this id instead
        // of asking for a new one.
        entity.setId(id);
        return id;
    }
}
