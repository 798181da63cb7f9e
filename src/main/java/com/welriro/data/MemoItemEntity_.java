/*
 * Describes MemoItemEntity to ObjectBox: its name, entity id 5, thirteen Property handles for
 * queries and for the cursor's property ids, plus the id getter and cursor factory. The EntityInfo
 * methods return these static values. MemoItemEntityCursor reads both its property ids and its id
 * getter from here, so a property added here also needs a matching slot in that cursor's put.
 */
package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "MemoItemEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MemoItemEntity_ implements EntityInfo<MemoItemEntity> {

    public static final String __DB_NAME = "MemoItemEntity";
    /**
     * getEntityId returns 5 as a literal, so keep the two in step.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "MemoItemEntity";
    public static final Class<MemoItemEntity> __ENTITY_CLASS = MemoItemEntity.class;
    /**
     * Declared before __INSTANCE, which in turn precedes every Property; static fields initialise
     * in text order, so moving __INSTANCE below a Property would hand that Property a null owner.
     */
    public static final CursorFactory<MemoItemEntity> __CURSOR_FACTORY = new MemoItemEntityCursor.Factory();
    static final MemoItemEntityIdGetter __ID_GETTER = new MemoItemEntityIdGetter();
    public static final MemoItemEntity_ __INSTANCE = new MemoItemEntity_();

    /**
     * Arguments: owner, index in __ALL_PROPERTIES, property id read by the cursor as .id, Java
     * type and name; true and "id" mark the id property and its store name.
     */
    public static final Property<MemoItemEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MemoItemEntity> memoId = new Property<>(__INSTANCE, 1, 2, String.class, "memoId");

    public static final Property<MemoItemEntity> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    public static final Property<MemoItemEntity> checksum = new Property<>(__INSTANCE, 3, 4, String.class, "checksum");

    public static final Property<MemoItemEntity> createTime = new Property<>(__INSTANCE, 4, 5, String.class, "createTime");

    public static final Property<MemoItemEntity> modifyTime = new Property<>(__INSTANCE, 5, 6, String.class, "modifyTime");

    /**
     * memoType and state are longs, written with doneTimeDate in the cursor's final collect004000.
     */
    public static final Property<MemoItemEntity> memoType = new Property<>(__INSTANCE, 6, 7, long.class, "memoType");

    public static final Property<MemoItemEntity> state = new Property<>(__INSTANCE, 7, 8, long.class, "state");

    /**
     * A list of strings, written by the cursor's collectStringList.
     */
    public static final Property<MemoItemEntity> tagList = new Property<>(__INSTANCE, 8, 9, List.class, "tagList");

    public static final Property<MemoItemEntity> memoName = new Property<>(__INSTANCE, 9, 10, String.class, "memoName");

    public static final Property<MemoItemEntity> doneTime = new Property<>(__INSTANCE, 10, 11, String.class, "doneTime");

    public static final Property<MemoItemEntity> stickTime = new Property<>(__INSTANCE, 11, 12, String.class, "stickTime");

    /**
     * Declared as Date, but the cursor passes it on as milliseconds from getTime, with 0 for null.
     */
    public static final Property<MemoItemEntity> doneTimeDate = new Property<>(__INSTANCE, 12, 13, Date.class, "doneTimeDate");

    /**
     * Has to come after all thirteen Property fields or it would collect nulls; each entry sits at
     * the index given by its Property's first number, 0 to 12.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MemoItemEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        memoId,
        content,
        checksum,
        createTime,
        modifyTime,
        memoType,
        state,
        tagList,
        memoName,
        doneTime,
        stickTime,
        doneTimeDate
    };

    public static final Property<MemoItemEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Literal copy of __ENTITY_NAME; getDbName likewise repeats __DB_NAME.
        return "MemoItemEntity";
    }

    @Override
    public Class<MemoItemEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "MemoItemEntity";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public Property<MemoItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MemoItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MemoItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MemoItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the entity's own id; MemoItemEntityCursor.getId goes through this instance.
     */
    static final class MemoItemEntityIdGetter implements IdGetter<MemoItemEntity> {
        @Override
        public long getId(MemoItemEntity object) {
            long __v = object.getId();
            return __v;
        }
    }

}
