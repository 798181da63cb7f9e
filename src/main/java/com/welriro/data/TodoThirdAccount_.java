package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TodoThirdAccount". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TodoThirdAccount_ implements EntityInfo<TodoThirdAccount> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "TodoThirdAccount";

    public static final String __DB_NAME = "TodoThirdAccount";

    public static final int __ENTITY_ID = 16;

    public static final Class<TodoThirdAccount> __ENTITY_CLASS = TodoThirdAccount.class;

    /**
     * getCursorFactory returns this factory; the cursors it creates perform put, which turns an
     * object into stored fields.
     */
    public static final CursorFactory<TodoThirdAccount> __CURSOR_FACTORY = new TodoThirdAccountCursor.Factory();

    @Internal
    static final TodoThirdAccountIdGetter __ID_GETTER = new TodoThirdAccountIdGetter();

    /**
     * Must stay above the Property fields, because static initializers run in textual order and
     * each Property is given this instance.
     */
    public static final TodoThirdAccount_ __INSTANCE = new TodoThirdAccount_();

    /**
     * Each field follows the pattern of ordinal n and property id n+1, from id at 0 and 1 through
     * type at 10 and 11. Only id passes true, which marks it as the ID property.
     */
    public static final Property<TodoThirdAccount> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TodoThirdAccount> calendarId = new Property<>(__INSTANCE, 1, 2, String.class, "calendarId");

    public static final Property<TodoThirdAccount> calendarName = new Property<>(__INSTANCE, 2, 3, String.class, "calendarName");

    public static final Property<TodoThirdAccount> color = new Property<>(__INSTANCE, 3, 4, String.class, "color");

    public static final Property<TodoThirdAccount> modifyTime = new Property<>(__INSTANCE, 4, 5, String.class, "modifyTime");

    /**
     * Uses Long.class rather than long.class. The cursor skips this field when it is null, while
     * type is written on every put.
     */
    public static final Property<TodoThirdAccount> syncState = new Property<>(__INSTANCE, 5, 6, Long.class, "syncState");

    public static final Property<TodoThirdAccount> account = new Property<>(__INSTANCE, 6, 7, String.class, "account");

    public static final Property<TodoThirdAccount> password = new Property<>(__INSTANCE, 7, 8, String.class, "password");

    public static final Property<TodoThirdAccount> serverUrl = new Property<>(__INSTANCE, 8, 9, String.class, "serverUrl");

    /**
     * Typed String, unlike the numeric state fields of other entities; the cursor writes it with
     * the second batch of strings.
     */
    public static final Property<TodoThirdAccount> state = new Property<>(__INSTANCE, 9, 10, String.class, "state");

    public static final Property<TodoThirdAccount> type = new Property<>(__INSTANCE, 10, 11, long.class, "type");

    /**
     * Listed in ordinal order, with 11 entries from id at index 0 to type at index 10; index k
     * must hold the property built with ordinal k.
     */
    @Internal
    public static final Property<TodoThirdAccount>[] __ALL_PROPERTIES = new Property[]{
            id,
            calendarId,
            calendarName,
            color,
            modifyTime,
            syncState,
            account,
            password,
            serverUrl,
            state,
            type
    };

    /**
     * An alias for id; it is declared after id, so it holds a non-null reference.
     */
    @Internal
    public static final Property<TodoThirdAccount> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TodoThirdAccount> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TodoThirdAccount>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TodoThirdAccount> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TodoThirdAccount> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TodoThirdAccount> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TodoThirdAccountIdGetter implements IdGetter<TodoThirdAccount> {
        @Override
        public long getId(TodoThirdAccount object) {
            return object.getId();
        }
    }

}
