/*
 * Holds one lazily built Room database, stored under a fixed file name, that exposes the
 * product-list DAO. Every caller reaches it through getDatabase, which builds it with the
 * application context on first use and shares it afterwards.
 */
package com.gallebex.baselibrary.room;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.room.dao.ProductListDao;
import com.gallebex.baselibrary.room.entity.ProductListEntity;

@Database(entities = {ProductListEntity.class}, version = 5)
public abstract class AppDatabase extends RoomDatabase {

    // Null until the first build succeeds; it is read and written only under the class lock in
    // getDatabase.
    private static AppDatabase INSTANCE;
    private static final String DB_NAME = "Life_Art";

    public static AppDatabase getDatabase() {
        synchronized (AppDatabase.class) {
            if (INSTANCE == null) {
                try {
                    INSTANCE = Room.databaseBuilder(BaseApplication.getContext(), AppDatabase.class, DB_NAME)
                            .addMigrations(MIGRATION_4_5)
                            .build();
                } catch (Exception e) {
                    // A failed build is only printed, so INSTANCE stays null, this call returns
                    // null and the next call tries to build again.
                    e.printStackTrace();
                }
            }
        }
        return INSTANCE;
    }

    public abstract ProductListDao productListDao();

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    static final AutoMigrationSpec MIGRATION_SPEC = new AutoMigrationSpec() {
        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {

        }
    };

}
