/*
 * Maps InviteBean objects to the two-column INVITE_BEAN table through greenDAO. createTable and
 * dropTable manage the schema, both bindValues overloads write name and phone into insert
 * statements, and the readEntity overloads build or refill objects from cursor rows. The table has
 * no primary key column, so the key type is Void and the key methods return null or false instead
 * of reading anything.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.syviro.eightplates.userapp.model.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class InviteBeanDao extends AbstractDao<InviteBean, Void> {

    public static final String TABLENAME = "INVITE_BEAN";

    /**
     * Properties of entity InviteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match both the column order in createTable and the cursor offsets that
         * readEntity adds to.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
    }


    public InviteBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InviteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "INVITE_BEAN" ("NAME"
        // TEXT,"PHONE" TEXT);, so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"PHONE\" TEXT);"); // 1: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteBean entity) {
        // A reused statement keeps its earlier bindings, so clearing first matters: a null name or
        // phone is then left unbound and stored as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            // Statement parameters count from 1, so name is 1 and phone is 2, while cursor columns
            // count from 0.
            stmt.bindString(1, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteBean entity) {
        // Same mapping for a plain Android SQLiteStatement; both overloads must change together
        // when a column is added.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public InviteBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 3, name comes from
        // column 3 and phone from column 4, and isNull keeps SQL NULL as Java null.
        InviteBean entity = new InviteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // phone
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InviteBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(InviteBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(InviteBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(InviteBean entity) {
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
