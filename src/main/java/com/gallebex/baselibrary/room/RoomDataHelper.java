/*
 * Runs product-list table work off the main thread: each call queues a task on the disk executor
 * that fetches the DAO and runs one DAO method. Only the lookup reports back, by posting the
 * loaded list to the main-thread executor and handing it to the listener there. Insert, delete,
 * update and list deletion give the caller no result or completion signal.
 */
package com.gallebex.baselibrary.room;

import com.gallebex.baselibrary.room.dao.ProductListDao;
import com.gallebex.baselibrary.room.entity.ProductListEntity;
import com.gallebex.baselibrary.utils.AppExecutors;

import java.util.List;

public class RoomDataHelper {

    /**
     * Receives the rows loaded by findProductItem on the main thread, highest id first.
     */
    public interface OnGenerateInfoListener {
        void successFully(List<ProductListEntity> list);
    }

    //ProductList_table 查找
    public static void findProductItem(OnGenerateInfoListener onGenerateInfoListener) {
        AppExecutors.instance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Loaded on the disk thread; the same list reference is captured by the inner task
                // and handed to the listener.
                final List<ProductListEntity> list = getProductListDao().findAll();
                AppExecutors.instance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed: the query still runs and its result is
                        // dropped.
                        if (onGenerateInfoListener != null) {
                            onGenerateInfoListener.successFully(list);
                        }
                    }
                });

            }
        });
    }

    //ProductList_table 插入
    public static void insertProductItem(final ProductListEntity entity) {
        AppExecutors.instance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                getProductListDao().insert(entity);
            }
        });
    }

    //ProductList_table 删除
    public static void deleteProductItem(final ProductListEntity entity) {
        AppExecutors.instance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                getProductListDao().delete(entity);
            }
        });
    }

    //ProductList_table 更新
    public static void updateProductItem(final ProductListEntity entity) {
        AppExecutors.instance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                getProductListDao().update(entity);
            }
        });
    }

    //ProductList_table 删除List
    public static void deleteProductList(final List<ProductListEntity> entity) {
        AppExecutors.instance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                getProductListDao().deleteList(entity);
            }
        });
    }

    //获取ProductList_table的Dao
    public static synchronized ProductListDao getProductListDao() {
        // Goes through getDatabase on every call, so the first DAO request is what builds the
        // database.
        return AppDatabase.getDatabase().productListDao();
    }


}
