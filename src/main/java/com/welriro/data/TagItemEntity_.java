/*
 * Describes TagItemEntity to ObjectBox through static constants that the EntityInfo methods
 * return: names, entity id, six Property objects, the id getter and the cursor factory.
 * TagItemEntityCursor takes each Property's id and __ID_GETTER from here when writing an object.
 */
package com.welriro.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TagItemEntity_ implements EntityInfo<TagItemEntity> {
    // Leading underscores for static constants to avoid possible name clashes with property names.
    public static final String __DB_NAME = "TagItemEntity";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "TagItemEntity";

    public static final Class<TagItemEntity> __ENTITY_CLASS = TagItemEntity.class;

    public static final CursorFactory<TagItemEntity> __CURSOR_FACTORY = new TagItemEntityCursor.Factory();

    static final TagItemEntityIdGetter __ID_GETTER = new TagItemEntityIdGetter();

    /**
     * This stays above the Property fields because static fields initialize in textual order.
     * Placed below them, every Property would be built with a null entity info.
     */
    public final static TagItemEntity_ __INSTANCE = new TagItemEntity_();

    /**
     * Each Property takes the entity info, its ordinal, the property id the cursor sends, its Java
     * type and its name. The true flag marks id as the id property. For example, tagName is
     * ordinal 2 with id 3.
     */
    public final static Property<TagItemEntity> id = new Property<TagItemEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TagItemEntity> tagId = new Property<TagItemEntity>(__INSTANCE, 1, 2, String.class, "tagId");

    public final static Property<TagItemEntity> tagName = new Property<TagItemEntity>(__INSTANCE, 2, 3, String.class, "tagName");

    public final static Property<TagItemEntity> createTime = new Property<TagItemEntity>(__INSTANCE, 3, 4, String.class, "createTime");

    public final static Property<TagItemEntity> modifyTime = new Property<TagItemEntity>(__INSTANCE, 4, 5, String.class, "modifyTime");

    public final static Property<TagItemEntity> state = new Property<TagItemEntity>(__INSTANCE, 5, 6, long.class, "state");

    /**
     * Entries follow ordinal order 0 to 5 and are built after all property fields are set. A new
     * property must be added both above and here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TagItemEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            tagId,
            tagName,
            createTime,
            modifyTime,
            state
    };

    public final static Property<TagItemEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TagItemEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override

    public Property<TagItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TagItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TagItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TagItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own id. TagItemEntityCursor.getId goes through this.
     */
    static final class TagItemEntityIdGetter implements IdGetter<TagItemEntity> {
        @Override
        public long getId(TagItemEntity object) {
            return object.getId();
        }
    }

}
