/*
 * Describes TagItemHistoryEntity to ObjectBox through static constants: names, entity id, seven
 * Property objects, the id getter and the cursor factory. The EntityInfo methods return these
 * constants unchanged. TagItemHistoryEntityCursor reads each Property's id and __ID_GETTER from
 * here when it stores an object.
 */
package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TagItemHistoryEntity_ implements EntityInfo<TagItemHistoryEntity> {
    // Leading underscores for static constants to avoid possible name clashes with property names.
    public static final String __DB_NAME = "TagItemHistoryEntity";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "TagItemHistoryEntity";

    public static final Class<TagItemHistoryEntity> __ENTITY_CLASS = TagItemHistoryEntity.class;

    public static final CursorFactory<TagItemHistoryEntity> __CURSOR_FACTORY = new TagItemHistoryEntityCursor.Factory();

    static final TagItemHistoryEntityIdGetter __ID_GETTER = new TagItemHistoryEntityIdGetter();

    /**
     * This must precede the Property fields. Static initializers run top to bottom, so declaring
     * it later would hand each Property a null entity info.
     */
    public final static TagItemHistoryEntity_ __INSTANCE = new TagItemHistoryEntity_();

    /**
     * The arguments are the entity info, the ordinal, the property id the cursor sends, the Java
     * type and the name. The true flag marks the id property. For example, submitState is ordinal
     * 6 and id 7, and the cursor writes its value under id 7.
     */
    public final static Property<TagItemHistoryEntity> id = new Property<TagItemHistoryEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TagItemHistoryEntity> tagId = new Property<TagItemHistoryEntity>(__INSTANCE, 1, 2, String.class, "tagId");

    public final static Property<TagItemHistoryEntity> tagName = new Property<TagItemHistoryEntity>(__INSTANCE, 2, 3, String.class, "tagName");

    public final static Property<TagItemHistoryEntity> createTime = new Property<TagItemHistoryEntity>(__INSTANCE, 3, 4, String.class, "createTime");

    public final static Property<TagItemHistoryEntity> state = new Property<TagItemHistoryEntity>(__INSTANCE, 4, 5, long.class, "state");

    public final static Property<TagItemHistoryEntity> operation = new Property<TagItemHistoryEntity>(__INSTANCE, 5, 6, long.class, "operation");

    public final static Property<TagItemHistoryEntity> submitState = new Property<TagItemHistoryEntity>(__INSTANCE, 6, 7, long.class, "submitState");

    /**
     * Entries follow ordinal order 0 to 6 and are built after every property field, so none is
     * null. A new property belongs both above and here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TagItemHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            tagId,
            tagName,
            createTime,
            state,
            operation,
            submitState
    };

    /**
     * Returned by getIdProperty. This is the same object as id.
     */
    public final static Property<TagItemHistoryEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TagItemHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override

    public Property<TagItemHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TagItemHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TagItemHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TagItemHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id held by the entity. The cursor's getId delegates here through __ID_GETTER.
     */
    static final class TagItemHistoryEntityIdGetter implements IdGetter<TagItemHistoryEntity> {
        @Override
        public long getId(TagItemHistoryEntity object) {
            return object.getId();
        }
    }

}
