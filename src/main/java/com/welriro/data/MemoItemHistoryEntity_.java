/*
 * Describes MemoItemHistoryEntity to ObjectBox: its name, entity id 6, thirteen Property handles
 * used in queries and as the cursor's property ids, plus its id getter and cursor factory. Its
 * fields repeat MemoItemEntity's strings, type, state and tags, add operation and submitState, and
 * lack modifyTime and doneTimeDate. The EntityInfo methods only return these static values, and
 * MemoItemHistoryEntityCursor takes its ids and id getter from here.
 */
package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "MemoItemHistoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MemoItemHistoryEntity_ implements EntityInfo<MemoItemHistoryEntity> {

    public static final String __DB_NAME = "MemoItemHistoryEntity";
    /**
     * getEntityId returns 6 as a literal, so a change here must be repeated there.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "MemoItemHistoryEntity";
    public static final Class<MemoItemHistoryEntity> __ENTITY_CLASS = MemoItemHistoryEntity.class;
    /**
     * The factory and id getter come before __INSTANCE, and __INSTANCE before every Property that
     * takes it; static fields run in text order, so reordering could give a Property a null owner.
     */
    public static final CursorFactory<MemoItemHistoryEntity> __CURSOR_FACTORY = new MemoItemHistoryEntityCursor.Factory();
    static final MemoItemHistoryEntityIdGetter __ID_GETTER = new MemoItemHistoryEntityIdGetter();
    public static final MemoItemHistoryEntity_ __INSTANCE = new MemoItemHistoryEntity_();

    /**
     * Arguments: owner, index in __ALL_PROPERTIES, property id the cursor reads as .id, Java type
     * and name; true and "id" mark the id property and its store name.
     */
    public static final Property<MemoItemHistoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MemoItemHistoryEntity> memoId = new Property<>(__INSTANCE, 1, 2, String.class, "memoId");

    /**
     * memoName sits at index 2 here but at index 9 in MemoItemEntity_; indexes and ids belong to
     * each entity, so the two classes' numbers cannot be swapped.
     */
    public static final Property<MemoItemHistoryEntity> memoName = new Property<>(__INSTANCE, 2, 3, String.class, "memoName");

    public static final Property<MemoItemHistoryEntity> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");

    public static final Property<MemoItemHistoryEntity> checksum = new Property<>(__INSTANCE, 4, 5, String.class, "checksum");

    public static final Property<MemoItemHistoryEntity> createTime = new Property<>(__INSTANCE, 5, 6, String.class, "createTime");

    public static final Property<MemoItemHistoryEntity> memoType = new Property<>(__INSTANCE, 6, 7, long.class, "memoType");

    public static final Property<MemoItemHistoryEntity> state = new Property<>(__INSTANCE, 7, 8, long.class, "state");

    public static final Property<MemoItemHistoryEntity> tagList = new Property<>(__INSTANCE, 8, 9, List.class, "tagList");

    /**
     * operation and submitState are longs; the cursor writes operation together with memoType and
     * state, and sends submitState alone in its last call.
     */
    public static final Property<MemoItemHistoryEntity> operation = new Property<>(__INSTANCE, 9, 10, long.class, "operation");

    public static final Property<MemoItemHistoryEntity> submitState = new Property<>(__INSTANCE, 10, 11, long.class, "submitState");

    public static final Property<MemoItemHistoryEntity> doneTime = new Property<>(__INSTANCE, 11, 12, String.class, "doneTime");

    public static final Property<MemoItemHistoryEntity> stickTime = new Property<>(__INSTANCE, 12, 13, String.class, "stickTime");

    /**
     * Declared after all Property fields so none is still null; the order follows the index
     * argument, 0 to 12.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MemoItemHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        memoId,
        memoName,
        content,
        checksum,
        createTime,
        memoType,
        state,
        tagList,
        operation,
        submitState,
        doneTime,
        stickTime
    };

    public static final Property<MemoItemHistoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Returns the literal; __ENTITY_NAME and the literal in getDbName repeat it.
        return "MemoItemHistoryEntity";
    }

    @Override
    public Class<MemoItemHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "MemoItemHistoryEntity";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public Property<MemoItemHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MemoItemHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MemoItemHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MemoItemHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the entity's id; the cursor's getId calls through this.
     */
    static final class MemoItemHistoryEntityIdGetter implements IdGetter<MemoItemHistoryEntity> {
        @Override
        public long getId(MemoItemHistoryEntity object) {
            long __v = object.getId();
            return __v;
        }
    }

}
